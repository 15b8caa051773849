/*
 * Handles the login, home and user registration pages through Spring MVC. A logged-in user is
 * marked by a "user" attribute in the HTTP session. Login sets that attribute; home and both
 * registration handlers check it with getSession(false) and redirect to index.jsp when it is
 * absent. Login and registration posts run the injected Validator on the bound UserMaster before
 * any DAO call. The registration form offers only the companies assigned to the logged-in user.
 */
package controller;

import bean.CompanyMaster;
import bean.UserMaster;

import dao.CompanyDAO;
import dao.UserMasterDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;
import org.springframework.validation.Validator;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import services.CompanyPropEditor;

@Controller
public class UserMasterController {
	
	@Autowired
	private UserMasterDAO userMasterDAO;
	@Autowired
	private CompanyDAO companyDAO ;
	@Autowired
	private Validator validator;
	@Autowired
	private CompanyPropEditor companyPropEditor;
	
	
	public void setUserMasterDAO(UserMasterDAO userMasterDAO) {
		this.userMasterDAO = userMasterDAO;
	}
	public void setCompanyDAO(CompanyDAO companyDAO) {
		this.companyDAO = companyDAO;
	}

	public void setValidator(Validator validator) {
		this.validator = validator;
	}
	public void setCompanyPropEditor(CompanyPropEditor companyPropEditor)
	{
		this.companyPropEditor = companyPropEditor;
	}
	/**
	 * Runs before binding in each request of this controller, so a company field posted as text is
	 * turned into a CompanyMaster by the injected editor.
	 */
	@InitBinder
	public void initBinder( HttpServletRequest request, DataBinder dataBinder)
	{
		dataBinder.registerCustomEditor(CompanyMaster.class,this.companyPropEditor);
	}
	
	@RequestMapping(value="/TDSHome.crux",method= RequestMethod.GET)
	public String showHome(ModelMap model,HttpServletRequest request)
	{
		System.out.println( "in user controller_--------------to show tdshome -------------------------------------------------------------" );
		// getSession(false) returns null instead of creating a session, so a visitor without one
		// is sent to index.jsp and no session is made.
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user")!=null)
			return "TDSHome";
		else
			return "redirect:index.jsp";
	}
	
	@RequestMapping(value="/TDSLogin.crux",method= RequestMethod.GET)
	public String showLogin(ModelMap model,HttpServletRequest request)
	{
		
		System.out.println( "in user controller_-- to show user master grid--method-----------------------------------------------------------------------" );
		
		UserMaster userMaster = new UserMaster();
		
		model.addAttribute("userMaster", userMaster);
		return "TDSLogin";
	}

	
	@RequestMapping(value="/TDSLogin.crux",method= RequestMethod.POST)
	public String login( @ModelAttribute("userMaster") 
	UserMaster userMaster,BindingResult result ,ModelMap model,HttpServletRequest request)
	{
		HttpSession session = null;
		UserMaster foundUser= null;
		// Validation runs before any lookup, so a form with errors is shown again with its values
		// and never reaches the DAO.
		validator.validate(userMaster, result);
		System.out.println( "in user controller_---------registered user--method----------------------------------------------------------------" );
		if ( result.hasErrors() ) {
			
			model.addAttribute("userMaster", userMaster);
			return "TDSLogin";
		}
		
		// A null result means no stored user matches the posted credentials, and the code falls
		// through to the redirect with the failure message.
		foundUser = userMasterDAO.checkUser(userMaster);
		if( foundUser!= null ) {
			
			// The logged-in flag is saved before the session is replaced below.
			foundUser.setIsloggedin(true);
			userMasterDAO.makePersistent(foundUser);
			// a session from before the login is dropped, so that its id never becomes a logged-in one
			session = request.getSession(false);
			if(session != null)
				session.invalidate();
			session = request.getSession();
			session.setAttribute("user",foundUser);
			
			System.out.println( "in user controller_----registerered user method when it is checked by usermaseter dao-----------------------------------------------------------------------" );
				
			// Redirecting after the POST keeps a browser refresh from resubmitting the login.
			return "redirect:CompanyMaster.crux";
		}
		return "redirect:TDSLogin.crux?msg=Invalid User ID or Password";
	}
	
	
	@RequestMapping(value="/UserRegistration.crux",method= RequestMethod.GET)
	public String showUserRegistration(ModelMap model,HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user")!=null )
		{	
			UserMaster userMaster = new UserMaster();
			List<CompanyMaster> companyMasterList = new ArrayList<CompanyMaster>();
			UserMaster user= (UserMaster) session.getAttribute("user");
			// The user is read again by id through the DAO rather than used as the session copy,
			// so its company rows come from the stored data.
			UserMaster foundUser= userMasterDAO.checkUser(user.getUserId());
			// collect the companies assigned to the logged-in user
			Iterator<UserMaster> userRows=userMasterDAO.checkCompany(foundUser.getUserId());
			while (userRows.hasNext()) {
				UserMaster userRow = userRows.next();
				// a user made on the company users page has no company of its own
				if (userRow.getCompany() != null)
					companyMasterList.add(userRow.getCompany());				
			}
			
			model.addAttribute("userMaster", userMaster);
			model.addAttribute("companyMasterList", companyMasterList);
			return "UserRegistration";
		  }
		else
			return "redirect:index.jsp";
	}
	
	
	@RequestMapping(value="/UserRegistration.crux",method= RequestMethod.POST)
	public String saveUserRegistration(@ModelAttribute("userMaster") 
	UserMaster userMaster,BindingResult result ,ModelMap model,HttpServletRequest request)
	{
		System.out.println( "in user master controller to check user Login .,.............................................................");
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user")!=null )
		{
			
			validator.validate(userMaster, result);
			if ( result.hasErrors() ) {
				
				// the same companies as the form offered, those assigned to the logged-in user; showUserRegistration
				// also puts a blank userMaster, so the posted one and its errors go back after it
				showUserRegistration(model, request);
				model.addAttribute("userMaster", userMaster);
				// Putting a different userMaster into Spring's binding-aware model drops the
				// binding result kept for it, so the result is added back under its key for the
				// form to show the field errors.
				model.addAttribute(BindingResult.MODEL_KEY_PREFIX + "userMaster", result);
				return "UserRegistration";
			}
			
			
			// Stores the new user with the company the editor bound; the redirect that follows
			// keeps a refresh from creating it twice.
			userMasterDAO.makePersistent(userMaster);
				
			return "redirect:UserRegistration.crux?msg=User Created Successfully";
		}
		else
			return "redirect:index.jsp";
	}
}
