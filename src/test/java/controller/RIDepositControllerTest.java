/*
 * Drives the RI deposit screens through MockMvc as a logged-in admin, against a bank row created
 * before each test. The deduction helper seeds a party and one deduction of a type. The found
 * helper shows the page, posts a nature-of-payment, period and month filter, and returns the
 * deductions the page offers. The first test ties a ticked deduction to a saved deposit and frees
 * it again on delete. The second checks that the listing and its pager count keep RI and NRI
 * deposits apart.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.RequestBuilder;

import bean.GovtNon;
import bean.PagedListHolder;
import bean.RINRIDeduction;
import common.ContextTest;

public class RIDepositControllerTest extends ContextTest {

	/**
	 * Admin session from login, shared by every request of one test and replaced before each test.
	 */
	private MockHttpSession session;
	/**
	 * Generated key of the bank inserted before each test, posted as the bank parameter when a
	 * deposit is saved.
	 */
	private long bankId;

	/**
	 * The bank's branch code '2222222' is the same value the save request posts as branchCode.
	 */
	@Before
	public void setUpDeductions() throws Exception {
		session = login("admin", "admin");
		bankId = insert("insert into bank_master (bankName, branchCode, bankState) values ('Deposit Bank', '2222222', 19)");
	}

	/**
	 * Inserts a new rinrimaster party for every call, so each deduction has its own custId, and
	 * writes the type to both rows. Period Q1, amount 10000 and tdsAmt 100 are fixed. Returns the
	 * generated deductionId.
	 */
	private long deduction(String type, int nopId, String date) {
		long custId = insert("insert into rinrimaster (custName, panNo, companyTypeId, type) values ('Party', 'AAAPP1234A', 1, '" + type + "')");
		return insert("insert into deduction_rinri (custId, nopId, type, period, amount, tdsAmt, deductionDate) values (" + custId + ", "
				+ nopId + ", '" + type + "', 'Q1', 10000, 100, '" + date + "')");
	}

	/**
	 * Fails the test unless the request renders the RIDeposit view, so a redirect here never
	 * reaches the model lookup.
	 */
	private Map<String, Object> model(RequestBuilder request) throws Exception {
		return mvc.perform(request).andExpect(view().name("RIDeposit")).andReturn().getModelAndView().getModel();
	}

	/**
	 * Each call first GETs the page and then POSTs the filter with period Q1 and month 5. The
	 * deductions come from the POST's govtNon model attribute.
	 */
	private List<?> found(String type, String nopId) throws Exception {
		model(get("/RIDeposit.crux").param("type", type).session(session));
		Map<String, Object> model = model(post("/RIDeposit.crux").param("type", type).param("natureOfPayment", nopId)
				.param("period", "Q1").param("month", "5").session(session));
		return ((GovtNon) model.get("govtNon")).getRinriDeductionList();
	}

	/**
	 * Linear scan by deductionId; returns false for an empty list.
	 */
	private boolean contains(List<?> deductions, long deductionId) {
		for (Object deduction : deductions) {
			if (((RINRIDeduction) deduction).getDeductionId() == deductionId) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aSavedDepositTiesItsTickedDeductionsAndDeletingItUntiesThem() throws Exception {
		// Two May deductions and one June deduction of the same type and nature. A month-5 search
		// must offer both May rows and not the June row.
		long ticked = deduction("TCS", 21, "2012-05-10");
		long other = deduction("TCS", 21, "2012-05-20");
		long otherMonth = deduction("TCS", 21, "2012-06-10");
		List<?> found = found("TCS", "21");
		assertTrue(contains(found, ticked) && contains(found, other) && !contains(found, otherMonth));

		// Only the first May deduction is ticked through rinriDeductionList. The
		// underscore-prefixed field is Spring's checkbox marker, which lets the list bind from the
		// request. On success the controller redirects to page 1 of the same type.
		mvc.perform(post("/RIDepositSave.crux").param("type", "TCS").session(session).param("natureOfPayment", "21").param("period", "Q1")
				.param("month", "5").param("bank", String.valueOf(bankId)).param("depositDate", "07/06/2012").param("scrollNo", "TCS-77")
				.param("branchCode", "2222222").param("tdsAmt", "500").param("totalAmt", "500")
				.param("rinriDeductionList", String.valueOf(ticked)).param("_rinriDeductionList", "on"))
				.andExpect(redirectedUrl("RIDeposit.crux?page=1&type=TCS"));
		// The scroll number is unique to this test, so it identifies the saved govt_non_rinri row.
		Map<String, Object> deposit = jdbc.queryForMap("select govtNonId, type from govt_non_rinri where scrollNo = 'TCS-77'");
		assertEquals("TCS", deposit.get("type"));
		// Saving writes the new deposit's govtNonId onto the ticked deduction row.
		assertEquals(deposit.get("govtNonId"), jdbc.queryForObject("select govtNonId from deduction_rinri where deductionId = ?", Long.class, ticked));
		// Once tied to a deposit, a deduction drops out of the search. The unticked May deduction
		// is still offered.
		found = found("TCS", "21");
		assertTrue(!contains(found, ticked) && contains(found, other));

		// The same filter also fills surPlusExcessList, and the new deposit must appear in it.
		List<?> surplus = (List<?>) model(post("/RIDeposit.crux").param("type", "TCS").param("natureOfPayment", "21").param("period", "Q1")
				.param("month", "5").session(session)).get("surPlusExcessList");
		boolean listed = false;
		for (Object row : surplus) {
			listed |= "TCS-77".equals(((GovtNon) row).getScrollNo());
		}
		assertTrue(listed);

		// A search by scroll number with an empty period must return exactly the one deposit.
		List<?> searched = (List<?>) model(get("/RIDepositSearch.crux").param("type", "TCS").param("scrollNo", "TCS-77").param("period", "")
				.session(session)).get("govtNonList");
		assertEquals(1, searched.size());
		// Passing govtNonId to the page loads that deposit into govtNon for editing.
		GovtNon edited = (GovtNon) model(get("/RIDeposit.crux").param("type", "TCS").param("govtNonId", deposit.get("govtNonId").toString())
				.session(session)).get("govtNon");
		assertEquals("TCS-77", edited.getScrollNo());

		// Deleting the deposit sets the ticked deduction's govtNonId back to null, so the search
		// offers that deduction again.
		mvc.perform(get("/RIDepositDel.crux").param("type", "TCS").param("govtNonId", deposit.get("govtNonId").toString()).session(session))
				.andExpect(redirectedUrl("RIDeposit.crux?page=1&type=TCS"));
		assertNull(jdbc.queryForObject("select govtNonId from deduction_rinri where deductionId = ?", Long.class, ticked));
		assertTrue(contains(found("TCS", "21"), ticked));

		// TOO_LONG comes from ContextTest and gives a scroll number the save cannot store. The
		// failure must redirect to ShowMessage with the return URL and message, not throw.
		mvc.perform(post("/RIDepositSave.crux").param("type", "TCS").session(session).param("natureOfPayment", "21").param("period", "Q1")
				.param("scrollNo", TOO_LONG)).andExpect(redirectedUrl("ShowMessage.crux?redirectUrl=RIDeposit.crux?type=TCS&message=The deposit could not be saved"));
	}

	@Test
	public void aDepositOfOneTypeIsNotListedUnderAnother() throws Exception {
		// One deposit of each type is inserted directly, so both loop passes see a non-empty list.
		insert("insert into govt_non_rinri (nopId, bankId, type, period, scrollNo, depositDate) values (11, " + bankId + ", 'NRI', 'Q1', 'NRI-1', '2012-05-01')");
		insert("insert into govt_non_rinri (nopId, bankId, type, period, scrollNo, depositDate) values (1, " + bankId + ", 'RI', 'Q1', 'RI-1', '2012-05-01')");
		String count = "select count(*) from govt_non_rinri where type = ?";
		// For each type, every listed deposit has that type, and the pager's element count equals
		// the database count for that type alone.
		for (String type : new String[] { "RI", "NRI" }) {
			Map<String, Object> model = model(get("/RIDeposit.crux").param("type", type).session(session));
			List<?> deposits = (List<?>) model.get("govtNonList");
			for (Object deposit : deposits) {
				assertEquals(type, ((GovtNon) deposit).getType());
			}
			assertTrue(deposits.size() > 0);
			assertEquals(jdbc.queryForObject(count, Integer.class, type).intValue(), ((PagedListHolder) model.get("pageList")).getNrOfElements());
		}
		// The search request sends no type, and the assertion expects it to count only the RI
		// deposits of period Q1.
		assertEquals(jdbc.queryForObject(count + " and period = 'Q1'", Integer.class, "RI").intValue(),
				((PagedListHolder) model(get("/RIDepositSearch.crux").param("period", "Q1").session(session)).get("pageList")).getNrOfElements());
	}
}
