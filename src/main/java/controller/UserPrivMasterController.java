/*
 * Serves a paged grid of users with a form to edit one user's privileges, plus save and delete
 * actions; each handler needs a "user" session attribute or redirects to index.jsp. The GET loads
 * one page of users and, given a serialId, the chosen user with a privilege list widened to every
 * Privmaster. Because "userMaster" is a session attribute, the object the GET puts in the model is
 * kept in the session, and the POST binds request values onto it before saving.
 */
package controller;

import bean.PagedListHolder;
import bean.Privmaster;
import bean.UserMaster;

import dao.CompanyDAO;
import dao.PrivMasterDAO;
import dao.UserMasterDAO;
import dao.UserPrivDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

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
import org.springframework.web.bind.annotation.SessionAttributes;

import services.PrivMasterPropEditor;
import services.UserMasterPropEditor;

/**
 * Keeping userMaster in the session means fields the form does not post keep the values loaded by
 * the GET.
 */
@Controller
@SessionAttributes(value={"userMaster"})
public class UserPrivMasterController
{
	@Autowired
	private UserPrivDAO userPrivDAO ;
	@Autowired
	private UserMasterDAO userDAO;
	@Autowired
	private PrivMasterDAO privDAO;
	@Autowired
	private CompanyDAO companyDAO;
	
	@Autowired
	private UserMasterPropEditor userMasterPropEditor;
	@Autowired
	private PrivMasterPropEditor privMasterPropEditor;
	@Autowired
	private Validator validator;
	
	
	
	public void setUserPrivDAO(UserPrivDAO userPrivDAO) {
		this.userPrivDAO = userPrivDAO;
	}
	public void setUserDAO(UserMasterDAO userDAO) {
		this.userDAO = userDAO;
	}
	public void setPrivDAO(PrivMasterDAO privDAO) {
		this.privDAO = privDAO;
	}

	public void setCompanyDAO(CompanyDAO companyDAO) {
		this.companyDAO = companyDAO;
	}
	
	public void setUserMasterPropEditor(UserMasterPropEditor userMasterPropEditor)
	{
		this.userMasterPropEditor= userMasterPropEditor;
	}
	
	public void setPrivMasterPropEditor(PrivMasterPropEditor privMasterPropEditor)
	{
		this.privMasterPropEditor = privMasterPropEditor;
	}
	
	public void setValidator(Validator validator) {
		this.validator = validator;
	}
	
	@InitBinder
	public void initBinder( HttpServletRequest request, DataBinder dataBinder)
	{
		// Strict parsing rejects impossible days; the true flag binds an empty field as null, and
		// the 10 demands exactly ten characters, so a one-digit day fails.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		dateFormat.setLenient( false );
		dataBinder.registerCustomEditor( Date.class,  new  CustomDateEditor( dateFormat, true, 10 ));
		dataBinder.registerCustomEditor(UserMaster.class,userMasterPropEditor);
		dataBinder.registerCustomEditor(Privmaster.class,privMasterPropEditor);
	}
	

	@RequestMapping(value="/UserPrivMaster.crux",method= RequestMethod.GET)
	public String showUserPrivMasterGrid(@RequestParam(value = "page", defaultValue = "1") int pageNo,ModelMap model,HttpServletRequest request)
	{

		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user")!=null)
		{
		List<UserMaster> userMasterList=null;

		int pageSize = 10;
		int nrOfElements = userDAO.getRowCount();
		// Zero-based offset of the page's first row: page 3 with size 10 gives 30 - 10 = 20, so
		// rows 20 to 29 are fetched.
		int startRowPos = pageSize*pageNo-pageSize;
		
		PagedListHolder listHolder= new PagedListHolder();
		listHolder.setNrOfElements(nrOfElements);
		// The holder takes a zero-based index, so the page parameter 1 becomes 0.
		listHolder.setPage(pageNo-1);
		listHolder.setPageSize(pageSize);
			
		userMasterList = userDAO.findWithLimit(null,startRowPos,pageSize);
		UserMaster userMaster = null;
		String serialId = request.getParameter("serialId");
		List<Privmaster> privmasters=privDAO.findAll();
		System.out.println("sdlkfjdlkfjlf serialId:;" + serialId);
		if( serialId != null && serialId.trim().length() > 0 ){
		// parseLong throws NumberFormatException for a non-numeric serialId; a blank or absent one
		// takes the new-user branch.
		userMaster = userDAO.findById( Long.parseLong( serialId ), false,false );
		// merge all privileges with the ones the user already has
		Set<Privmaster> privmastersset=new HashSet<Privmaster>();
		// Both branches start the set from every Privmaster. The set keeps one entry for
		// privileges that are equal, and its iteration order, not the findAll order, becomes the
		// list order.
		if(userMaster.getPrivmasterList()!=null)
			{
				privmastersset.addAll(privmasters);
				privmastersset.addAll(userMaster.getPrivmasterList());
			}
			else{
				 privmastersset.addAll(privmasters);
				}
		List<Privmaster> list=new ArrayList<Privmaster>(privmastersset);
		// The old list is cleared only after its entries were copied into the set; clearing first
		// would lose them.
		if(userMaster.getPrivmasterList()!=null)
			userMaster.getPrivmasterList().clear();
		userMaster.setPrivmasterList(list);
		System.out.println("    ;fdsjflkjdlfjl;lkjlk  "+ userMaster.getPrivmasterList());
		}
	else{
	userMaster = new UserMaster();
	}
	System.out.println( "userLIst:        ; " + userMasterList.size() );		
		
		model.addAttribute( "pageList", listHolder);
		model.addAttribute( "userMasterList", userMasterList);
		model.addAttribute("userMaster", userMaster);
		model.addAttribute("userList", userDAO.findAll());
		model.addAttribute( "companyList", companyDAO.findAll());
		model.addAttribute("privList", privmasters);
		return "UserPrivMaster";
		}
		else
			return "redirect:index.jsp";
		
	}

	@RequestMapping(value="/UserPrivMaster.crux",method= RequestMethod.POST)
	public String saveUserPrivmasterGrid(@RequestParam(value = "page", defaultValue = "1") int pageNo,@ModelAttribute("userMaster") UserMaster userMaster,BindingResult result,ModelMap model,HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user")!=null)
		{	
			System.out.println("userMaster : "+ userMaster.getUserId());
		try {
			// Saves the session-held user with the posted values bound onto it, so any posted
			// privilege list replaces the one the GET built.
			userDAO.makePersistent(userMaster);
		
		} catch (Exception e) {
			e.printStackTrace();
			// ShowMessage.crux receives message and redirectUrl as separate parameters, with
			// redirectUrl pointing back to the same grid page.
			return "redirect:ShowMessage.crux?redirectUrl=UserPrivMaster.crux?page="+ pageNo +"&message=The user could not be saved";
		}
		return "redirect:UserPrivMaster.crux?page="+ pageNo;
		}
		else
			return "redirect:index.jsp";
	}
	@RequestMapping(value="/UserPrivMasterDel.crux",method= RequestMethod.GET)
	public String delUserPrivmasterGrid(@RequestParam(value = "page", defaultValue = "1") int pageNo,HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user")!=null)
		{
			String serialId = request.getParameter("serialId");
			if( serialId != null && serialId.trim().length() > 0 ){
			
			// With no serialId nothing is passed to makeTransient, and the grid page is shown
			// again.
			userDAO.makeTransient(userDAO.findById( Long.parseLong( serialId ),false,true));
				
			}
			return "redirect:UserPrivMaster.crux?page="+ pageNo;
		}
		else
			return "redirect:index.jsp";
	}
	
	
}
