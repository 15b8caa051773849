/*
 * Spring MVC controller for bank records. A GET lists one page of banks sorted by name together
 * with the bank being edited, or a blank one. A POST validates and saves a bank, and BankMasterDel
 * deletes one by id. Every handler first requires an existing HTTP session holding a "user"
 * attribute and otherwise redirects to index.jsp. initBinder registers editors so form text binds
 * to Date and StateMaster before the validator runs.
 */
package controller;

import bean.BankMaster;
import bean.PagedListHolder;
import bean.StateMaster;

import dao.BankDAO;
import dao.StateDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hibernate.criterion.Order;
import org.hibernate.exception.ConstraintViolationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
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

import services.StatePropertyEditor;

@Controller
public class BankMasterController 
{
	/**
	 * The DAOs, validator and editor are field-injected; the setters below allow the same objects
	 * to be wired by hand.
	 */
	@Autowired
	private BankDAO bankDAO;
	@Autowired
	private StateDAO stateDAO;
	
	@Autowired
	private Validator validator;

	@Autowired
	private StatePropertyEditor statePropertyEditor;

	public void setBankDAO(BankDAO bankDAO)
	{
		this.bankDAO = bankDAO;
	}

	public void setStateDAO(StateDAO stateDAO)
	{
		this.stateDAO = stateDAO;
	}

	public void setValidator(Validator validator)
	{
		this.validator = validator;
	}

	public void setStatePropertyEditor(StatePropertyEditor statePropertyEditor)
	{
		this.statePropertyEditor = statePropertyEditor;
	}

	/**
	 * Runs before each request's data is bound. Dates must be dd/MM/yyyy with exactly 10
	 * characters, so a one-digit day or month is rejected. Because parsing is not lenient, a day
	 * past the end of its month is rejected as well.
	 */
	@InitBinder
    public void initBinder(HttpServletRequest request, DataBinder binder)
    {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		dateFormat.setLenient(false);
		// true passed to CustomDateEditor constructor means convert empty String to null
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true, 10));  
        // Converts the submitted state value into a StateMaster for the bank's state field.
        binder.registerCustomEditor(StateMaster.class, statePropertyEditor);  
	       	
    }
	
	@RequestMapping(value="/BankMaster.crux", method = RequestMethod.GET)
	public String showBankMasterGrid(@RequestParam(value = "page", defaultValue = "1") int pageNo, ModelMap map, HttpServletRequest request)
	{
		// getSession(false) never creates a session, so a visitor who has not logged in gets null
		// and is redirected.
		HttpSession session = request.getSession(false);
		
		if(session != null && session.getAttribute("user")!= null)
		{
			List<BankMaster> bankMasterList = null;
			int pageSize = 10;
			int nrOfElements= bankDAO.getRowCount();
			// The row offset is (pageNo - 1) * 10. Page 1 starts at row 0 and page 3 at row 20,
			// while page 0 would give -10.
			int startRowPos = pageSize*pageNo - pageSize;
			PagedListHolder listHolder= new PagedListHolder();
			listHolder.setNrOfElements(nrOfElements);
			// The holder is given pageNo - 1, while the page request parameter counts from 1.
			listHolder.setPage(pageNo - 1);
			listHolder.setPageSize(pageSize);
			bankMasterList = bankDAO.findWithLimit(Order.asc("bankName"), startRowPos, pageSize);
			BankMaster bankMaster =null;
			String bankId = request.getParameter("bankId");
			if(bankId != null && bankId.trim().length() > 0) 
			{
				// A non-numeric bankId makes parseLong throw NumberFormatException, which nothing
				// here catches.
				bankMaster = bankDAO.findById(Long.parseLong(bankId), false, false);
			}
			else
			{
				// A blank bank gives the form an empty object to bind to when nothing is being
				// edited.
				bankMaster = new BankMaster();
			}

			map.addAttribute("pageList", listHolder);
			map.addAttribute("bankMasterList", bankMasterList);
			map.addAttribute("bankMaster", bankMaster);
			map.addAttribute("stateList",stateDAO.findAll());
			return "BankMaster";
		}
		else
		{
			return "redirect:index.jsp";
		}
	}
	
	@RequestMapping(value="/BankMaster.crux", method = RequestMethod.POST)
	public String saveBankMasterGrid(@RequestParam(value = "page", defaultValue = "1") int pageNo, @ModelAttribute("bankMaster") BankMaster bankMaster, BindingResult result, ModelMap map, HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);

		if(session != null && session.getAttribute("user")!= null)
		{
			// The validator adds its errors to the same BindingResult that already holds any
			// type-conversion errors from binding.
			validator.validate(bankMaster, result);

			PagedListHolder listHolder = null;
			List<BankMaster> bankMasterList = null;
			// On errors, the list and paging model are rebuilt so the same view shows the
			// messages. The submitted bank stays in the model through @ModelAttribute, and "show"
			// is passed to the view.
			if (result.hasErrors()) 
			{
				int pageSize = 10;
				int nrOfElements= bankDAO.getRowCount();
				int startRowPos = pageSize*pageNo - pageSize;
				listHolder= new PagedListHolder();
				listHolder.setNrOfElements(nrOfElements);
				listHolder.setPage(pageNo - 1);
				listHolder.setPageSize(pageSize);
				bankMasterList = bankDAO.findWithLimit(Order.asc("bankName"), startRowPos, pageSize);
	
				map.addAttribute("pageList", listHolder);
				map.addAttribute("bankMasterList", bankMasterList);
				map.addAttribute("stateList",stateDAO.findAll());
				map.addAttribute("show","yes");
				return "BankMaster";
			}
	
			try
			{
				bankDAO.makePersistent(bankMaster);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// The inner URL is not encoded. ShowMessage.crux therefore receives
				// redirectUrl=BankMaster.crux?page=N and message as two separate parameters,
				// because the bare & ends redirectUrl.
				return "redirect:ShowMessage.crux?redirectUrl=BankMaster.crux?page="+pageNo+"&message=This Bank could not be saved";
			}		
			// Redirecting after a successful save means a browser refresh repeats the GET, not the
			// POST.
			return "redirect:BankMaster.crux?page="+pageNo;
		}
		else
		{
			return "redirect:index.jsp";
		}
	}

	@RequestMapping(value="/BankMasterDel.crux", method = RequestMethod.GET)
	public String delBankMasterGrid(@RequestParam(value = "page", defaultValue = "1") int pageNo, HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);

		if(session != null && session.getAttribute("user")!= null)
		{
			String bankId = request.getParameter("bankId");
			if(bankId != null && bankId.trim().length() > 0) 
			{
				try
				{
					// Only ConstraintViolationException is caught, which a row still pointing at
					// this bank raises, such as a sal_challan row through bankId. A missing bankId
					// skips the delete and only redirects.
					bankDAO.makeTransient(bankDAO.findById(Long.parseLong(bankId), false, true));
				}
				catch(ConstraintViolationException e)
				{
					return "redirect:ShowMessage.crux?redirectUrl=BankMaster.crux?page="+pageNo+"&message=This Bank cann't be deleted <br> because it is in use";
				}	
			}
			return "redirect:BankMaster.crux?page="+pageNo;
		}	
		else
		{
			return "redirect:index.jsp";
		}
	}
}
