/*
 * Spring MVC handlers list, search, save and delete deposit records (GovtNon) of one type, taken
 * from the "type" request parameter (default "RI"). Each handler first requires an existing
 * session holding a "user" attribute and otherwise redirects to index.jsp. Before any query it
 * applies the same "typeFilter" with that type to the nature-of-payment, deposit and customer
 * DAOs, so counts and lists cover only that type. Grids show 10 deposits per page in ascending
 * depositDate order. Save and delete end by redirecting to the GET grid for the same page and
 * type.
 */
package controller;

import bean.BankMaster;
import bean.CompanyChooser;
import bean.CompanyMaster;
import bean.GovtNon;
import bean.NatureOfPayment;
import bean.PagedListHolder;
import bean.RINRIDeduction;
import bean.RINRIMaster;

import dao.BankDAO;
import dao.GovtNonDAO;
import dao.NatureOfPaymentDAO;
import dao.RINRIDAO;
import dao.RINRIDeductionDAO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hibernate.criterion.Order;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.beans.propertyeditors.CustomNumberEditor;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;
import org.springframework.validation.Validator;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;

import services.BankNamePropertyEditor;
import services.NatureOfPaymentPropEditor;
import services.RINRIDeductionPropEditor;
import services.RINRIPropEditor;

/**
 * The "govtNon" and "govtNonListForExcel" model attributes are kept in the session between
 * requests, so the GovtNon placed in the model by the GET grid is the same object the save and
 * search POSTs bind form fields onto.
 */
@Controller
@SessionAttributes({"govtNon","govtNonListForExcel"})
public class RIDepositController {

	@Autowired
	private RINRIDeductionDAO rinriDeductionDAO;
	@Autowired
	private Validator validator;
	@Autowired
	private NatureOfPaymentDAO natureOfPaymentDAO;
	// The four property editors turn submitted form values into NatureOfPayment, RINRIDeduction,
	// BankMaster and RINRIMaster objects; initBinder registers them for every binding in this
	// controller.
	@Autowired
	private NatureOfPaymentPropEditor natureOfPaymentPropEditor;
	@Autowired
	private RINRIDeductionPropEditor rinriDeductionPropEditor;
	@Autowired
	private BankDAO bankDAO;
	@Autowired
	private RINRIDAO rinridao;
	@Autowired
	private BankNamePropertyEditor bankNamePropertyEditor;
	@Autowired
	private GovtNonDAO govtNonDAO;
	@Autowired
	private RINRIPropEditor rinriPropEditor;

	// These setters let each dependency be assigned directly instead of through field autowiring.
	public void setRinriDeductionDAO(RINRIDeductionDAO rinriDeductionDAO) {
		this.rinriDeductionDAO = rinriDeductionDAO;
	}
	

	public void setValidator(Validator validator) {
		this.validator = validator;
	}


	public void setNatureOfPaymentDAO(NatureOfPaymentDAO natureOfPaymentDAO) {
		this.natureOfPaymentDAO = natureOfPaymentDAO;
	}

	public void setNatureOfPaymentPropEditor(
			NatureOfPaymentPropEditor natureOfPaymentPropEditor) {
		this.natureOfPaymentPropEditor = natureOfPaymentPropEditor;
	}
	public void setRinriDeductionPropEditor(RINRIDeductionPropEditor rinriDeductionPropEditor) {
		this.rinriDeductionPropEditor = rinriDeductionPropEditor;
	}


	public void setBankDAO(BankDAO bankDAO) {
		this.bankDAO = bankDAO;
	}


	public void setRinridao(RINRIDAO rinridao) {
		this.rinridao = rinridao;
	}


	public void setBankNamePropertyEditor(
			BankNamePropertyEditor bankNamePropertyEditor) {
		this.bankNamePropertyEditor = bankNamePropertyEditor;
	}


	public void setGovtNonDAO(GovtNonDAO govtNonDAO) {
		this.govtNonDAO = govtNonDAO;
	}


	public void setRinriPropEditor(RINRIPropEditor rinriPropEditor) {
		this.rinriPropEditor = rinriPropEditor;
	}


	@InitBinder
	public void initBinder(HttpServletRequest request, DataBinder binder) {
		// Dates must be exactly dd/MM/yyyy; with leniency off, "31/02/2024" is rejected instead of
		// rolling over into March.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		dateFormat.setLenient(false);
		// With allowEmpty true, an empty field binds as null; the exact length of 10 rejects short
		// forms such as "5/3/2024" (8 characters).
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat,true,10));
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.applyPattern("0.00");
		// Double fields are parsed and shown with the "0.00" pattern, so 1234.5 is displayed as
		// "1234.50"; an empty field binds as null.
		binder.registerCustomEditor(Double.class,new CustomNumberEditor(Double.class, decimalFormat, true));
		binder.registerCustomEditor(NatureOfPayment.class, natureOfPaymentPropEditor);
		binder.registerCustomEditor(RINRIDeduction.class,	rinriDeductionPropEditor);
		binder.registerCustomEditor(BankMaster.class, bankNamePropertyEditor);
		binder.registerCustomEditor(RINRIMaster.class, rinriPropEditor);
	}



	// Shows the grid and edit form; passing govtNonId loads that deposit into the form, otherwise
	// the form is blank.
	@RequestMapping(value = "/RIDeposit.crux", method = RequestMethod.GET)
	public String showRIDepositGrid(
			@RequestParam(value="page",defaultValue="1") int pageNo,
			@RequestParam(value="type",defaultValue="RI") String type,
			ModelMap map,HttpServletRequest request) {

		// getSession(false) never creates a session, so a request with no session or no logged-in
		// user goes to the login page.
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user") != null )
		{
			System.out.println("RIDeposit.cruxRIDeposit.cruxRIDeposit.cruxRIDeposit.cruxRIDeposit.cruxRIDeposit.cruxRIDeposit.crux:::RIDeposit.cruxRIDeposit.crux");

			GovtNon govtNon = null;
			List<GovtNon> govtNonList = null;
			List<GovtNon> govtNonListForExcel = null;

			int pageSize = 10;
			// Zero-based offset of the first row on the page: page 3 gives 10*3-10 = 20, that is
			// rows 21 to 30.
			int startRowPos = (pageSize * pageNo) - pageSize;

			try
			{
				PagedListHolder listHolder =new PagedListHolder();
				// PagedListHolder counts pages from 0 while the request counts from 1.
				listHolder.setPage(pageNo - 1);
				listHolder.setPageSize(pageSize);
				
				String[] filterName = {"typeFilter"};
				String[] paramName = {"paramValue"};
				String[] paramValue = {type};
				
				natureOfPaymentDAO.applyFilterOn(filterName,paramName,paramValue);
				govtNonDAO.applyFilterOn(filterName,paramName,paramValue);
				rinridao.applyFilterOn(filterName,paramName,paramValue);
				
				// counted once the type filter is on, so that only this type's deposits are paged
				int nrOfElements = govtNonDAO.getRowCount();
				listHolder.setNrOfElements(nrOfElements);
				govtNonList = govtNonDAO.findWithLimit(Order.asc("depositDate"),startRowPos,pageSize);
				// The full filtered list, unpaged, is kept for the export next to the paged grid.
				govtNonListForExcel = govtNonDAO.findAll();
				String govtNonId = request.getParameter("govtNonId");
	
				if( govtNonId != null && govtNonId.trim().length()> 0)
				{
					// A non-numeric govtNonId makes parseLong throw, which the catch below turns
					// into a redirect to the message page.
					govtNon = govtNonDAO.findById(Long.parseLong(govtNonId),false,false);
				}
				else
				{
					govtNon = new GovtNon();
				}
	
				map.addAttribute("pageList", listHolder);
				map.addAttribute("natureOfPaymentList",natureOfPaymentDAO.findAll());		
				map.addAttribute("govtNonList", govtNonList);
				map.addAttribute("bankList", bankDAO.findAll());
				map.addAttribute("govtNon", govtNon);	
				// An empty object backs the search form so it starts with no criteria.
				map.addAttribute("depositSearch",new GovtNon());
				map.addAttribute("custList", rinridao.findAll());	
				map.addAttribute("govtNonListForExcel", govtNonListForExcel);
				
			}
			catch (Exception e) {
				e.printStackTrace();
				// The type travels in the redirect so the message page returns to the grid of the
				// same deposit type.
				return "redirect:ShowMessage.crux?redirectUrl=RIDeposit.crux?type=" + type + "&message=The deposits could not be loaded";
			}
	
			return "RIDeposit";
		}
		else
			return "redirect:index.jsp";
	}

	// Posting the form to the grid URL looks up the deductions matching the chosen nature of
	// payment, period and month for the company chosen in the session.
	@RequestMapping(value = "/RIDeposit.crux", method = RequestMethod.POST)
	public String searchRIDeposit(
			@RequestParam(value="page",defaultValue="1") int pageNo,
			@RequestParam(value="type",defaultValue="RI") String type,
			@ModelAttribute("govtNon") GovtNon govtNon,
			BindingResult result, ModelMap map,HttpServletRequest request) {
		
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user") != null )
		{
			try
			{

				// The company selection comes from the session and is passed to the deduction
				// search as it is.
				CompanyChooser companyChooser = (CompanyChooser)session.getAttribute("companyChooser");
				
				String[] filterName = {"typeFilter"};
				String[] paramName = {"paramValue"};
				String[] paramValue = {type};
				
				natureOfPaymentDAO.applyFilterOn(filterName,paramName,paramValue);
				govtNonDAO.applyFilterOn(filterName,paramName,paramValue);
				rinridao.applyFilterOn(filterName,paramName,paramValue);
				
				NatureOfPayment natureOfPayment = govtNon.getNatureOfPayment();
				String period = govtNon.getPeriod();
				int month = govtNon.getMonth();

				List<RINRIDeduction> rinriDeductionList = rinriDeductionDAO.searchDeposit(natureOfPayment,period,month, companyChooser);
				
				System.out.println("rinriDeductionListrinriDeductionListrinriDeductionList: " + rinriDeductionList.size());
				
				// A fresh GovtNon replaces the bound one, so only period, nature of payment, month
				// and the found deductions carry into the form; any other submitted fields are
				// dropped.
				govtNon = new GovtNon();
				govtNon.setPeriod(period);
				govtNon.setNatureOfPayment(natureOfPayment);
				govtNon.setMonth(month);
				govtNon.setRinriDeductionList(rinriDeductionList);
				
				List<GovtNon> govtNonList = null;
				int pageSize = 10;
				int startRowPos = (pageSize * pageNo) - pageSize;

				// The grid below is not narrowed by the search criteria; it still pages every
				// deposit of this type.
				int nrOfElements = govtNonDAO.getRowCount();
				PagedListHolder listHolder =new PagedListHolder();
				listHolder.setNrOfElements(nrOfElements);
				listHolder.setPage(pageNo - 1);
				listHolder.setPageSize(pageSize);
				
				
				govtNonList = govtNonDAO.findWithLimit(Order.asc("depositDate"),startRowPos,pageSize);
				// Surplus or excess deposits for the same nature of payment are listed next to the
				// search results.
				List<GovtNon> surPlusExcessList = govtNonDAO.getSurPlusList(natureOfPayment);
				
				map.addAttribute("pageList", listHolder);
				map.addAttribute("govtNonList", govtNonList);
				map.addAttribute("natureOfPaymentList",natureOfPaymentDAO.findAll());
				map.addAttribute("bankList", bankDAO.findAll());
				map.addAttribute("surPlusExcessList", surPlusExcessList);
				map.addAttribute("govtNon", govtNon);	
				map.addAttribute("depositSearch",new GovtNon());
				map.addAttribute("custList", rinridao.findAll());
	
			}
			catch (Exception e) {
				e.printStackTrace();
				return "redirect:ShowMessage.crux?redirectUrl=RIDeposit.crux?type=" + type + "&message=The deposits could not be loaded";
			}
	
			return "RIDeposit";
		}
		else
			return "redirect:index.jsp";
		
	}
	// Filters the grid by the fields filled in on the search form; there is no try block here, so
	// a DAO exception reaches the framework instead of the message page.
	@RequestMapping(value = "/RIDepositSearch.crux", method = RequestMethod.GET)
	public String searchRIDepositGrid(
			@RequestParam(value="page",defaultValue="1") int pageNo,
			@RequestParam(value="type",defaultValue="RI") String type,
			@ModelAttribute("depositSearch") GovtNon depositSearch,
			ModelMap map,HttpServletRequest request) {

		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user") != null )
		{

			GovtNon govtNon = null;
			List<GovtNon> govtNonList = null;
		
			List<GovtNon> govtNonListForExcel = null;
			
			int pageSize = 10;
			int startRowPos = (pageSize * pageNo) - pageSize;

			PagedListHolder listHolder =new PagedListHolder();
			listHolder.setPage(pageNo - 1);
			listHolder.setPageSize(pageSize);
			
			String[] filterName = {"typeFilter"};
			String[] paramName = {"paramValue"};
			String[] paramValue = {type};
			
			natureOfPaymentDAO.applyFilterOn(filterName,paramName,paramValue);
			govtNonDAO.applyFilterOn(filterName,paramName,paramValue);
			rinridao.applyFilterOn(filterName,paramName,paramValue);
		
			// counted once the type filter is on, like the lists below
			int nrOfElements = govtNonDAO.getRowCountByExample(depositSearch);
			listHolder.setNrOfElements(nrOfElements);
			govtNonList = govtNonDAO.findByExample(depositSearch,startRowPos,pageSize,Order.asc("depositDate"));
			// The export query starts at row 0 and takes nrOfElements rows, so it holds every
			// match: with 23 matches, page 2 shows rows 10 to 19 while the export gets all 23.
			govtNonListForExcel = govtNonDAO.findByExample(depositSearch,0,nrOfElements,Order.asc("depositDate"));
			// A blank deposit clears the edit form after a search; depositSearch itself stays in
			// the model as a @ModelAttribute argument, so the criteria stay on screen.
			govtNon = new GovtNon();
			
			System.out.println("depositSearch : +++++++++ "+depositSearch.getEduAmt());
			
			map.addAttribute("pageList", listHolder);
			map.addAttribute("natureOfPaymentList",natureOfPaymentDAO.findAll());	
			map.addAttribute("govtNonList", govtNonList);
			map.addAttribute("bankList", bankDAO.findAll());
			map.addAttribute("govtNon", govtNon);	
			map.addAttribute("custList", rinridao.findAll());	
			map.addAttribute("govtNonListForExcel", govtNonListForExcel);
			System.out.println("depositSearch : 0 +++++++++ "+depositSearch.getEduAmt());
			

			return "RIDeposit";
		}
		else
			return "redirect:index.jsp";
	}

	// Saves the deposit bound from the form and updates its deductions, then redirects back to the
	// grid so a browser refresh does not repost.
	@RequestMapping(value="/RIDepositSave.crux", method = RequestMethod.POST)
	public String saveRIDeposit( @RequestParam(value="page",defaultValue="1") int pageNo,
			@RequestParam(value="type",defaultValue="RI") String type,
			@ModelAttribute("govtNon")GovtNon govtNon,BindingResult result,ModelMap map,HttpServletRequest request) 
	{
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user") != null )
		{

			try
			{
				// The company used for the deduction update is read from the session attribute
				// "company", not from the chooser used by the search.
				CompanyMaster companyMaster = (CompanyMaster)session.getAttribute("company");

				NatureOfPayment natureOfPayment = null;
				govtNon.getRinriDeductionList().iterator();

				// The deposit is persisted first so that the deduction update below works with the
				// saved deposit.
				govtNonDAO.makePersistent(govtNon);

				natureOfPayment = govtNon.getNatureOfPayment();
				rinriDeductionDAO.updateDeductionByDeposit(govtNon,companyMaster, natureOfPayment,type);
			}
			catch (Exception e) {
				e.printStackTrace();
				// Any failure in the save or the deduction update sends the user to the message
				// page instead of the grid.
				return "redirect:ShowMessage.crux?redirectUrl=RIDeposit.crux?type=" + type + "&message=The deposit could not be saved";
			}
			return "redirect:RIDeposit.crux?page=" + pageNo +"&type=" + type ;
		}
		else
			return "redirect:index.jsp";
	}


	// Deletes through a GET request; without a govtNonId nothing is removed and the grid is simply
	// shown again.
	@RequestMapping(value="/RIDepositDel.crux", method = RequestMethod.GET)
	public String delRIDepositGrid( 
			@RequestParam(value="page",defaultValue="1") int pageNo,
			@RequestParam(value="type",defaultValue="RI") String type,
			HttpServletRequest request) {

		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user") != null )
		{

			String govtNonId = request.getParameter("govtNonId");
			GovtNon govtNon = null;
			System.out.println("govtNonId:::::::::::::::::::::::::::::: " + govtNonId);
			if( govtNonId != null && govtNonId.trim().length()> 0)
			{

				govtNon = govtNonDAO.findById(Long.parseLong(govtNonId), false, true);
				// Deductions tied to the deposit are handled first, and only then is the deposit
				// itself removed.
				rinriDeductionDAO.removeDepositChallanDeductions(govtNon);
				
				govtNonDAO.makeTransient(govtNon);
			}

			// A non-numeric id is not caught here, so parseLong's exception propagates instead of
			// reaching this redirect.
			return "redirect:RIDeposit.crux?page=" + pageNo + "&type=" + type;
		}
		else
			return "redirect:index.jsp";
	}

}
