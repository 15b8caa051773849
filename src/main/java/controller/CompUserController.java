/*
 * Manages the users created under the logged-in user and the companies each of them may use. The
 * GET handler builds the paging holder, the user being edited with a string of their companies,
 * and the current user's companies and users. The POST handler validates the login fields, limits
 * changes to users this user owns unless the user is an admin, and saves the user as a CompUser
 * under the current user. It then replaces that user's company links with one CompUserBean per
 * selected company. Both handlers pass the Hibernate session bound to the current context into the
 * DAO calls.
 */
package controller;

import bean.CompUserBean;
import bean.CompanyMaster;
import bean.PagedListHolder;
import bean.UserMaster;

import dao.CompUserDAO;
import dao.CompanyDAO;
import dao.UserMasterDAO;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Validator;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class CompUserController
{
	@Autowired
	private CompanyDAO companyDAO;
	@Autowired
	private Validator validator;
	@Autowired
	private UserMasterDAO userMasterDAO;
	@Autowired
	private CompUserDAO compUserDAO;

	public void setCompanyDAO(CompanyDAO companyDAO)
	{
		this.companyDAO = companyDAO;
	}

	public void setValidator(Validator validator)
	{
		this.validator = validator;
	}

	public void setUserMasterDAO(UserMasterDAO userMasterDAO)
	{
		this.userMasterDAO = userMasterDAO;
	}

	public void setCompUserDAO(CompUserDAO compUserDAO)
	{
		this.compUserDAO = compUserDAO;
	}

	@RequestMapping(value = "/User.crux", method = RequestMethod.GET)
	public String showCompUser(@RequestParam(value = "page", defaultValue = "1") int pageNo, ModelMap map, HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);
		
		if(session != null && session.getAttribute("user")!= null)
		{
			UserMaster user=(UserMaster)session.getAttribute("user");
			// getCurrentSession returns the session bound to the current context, and the same
			// session is handed to every DAO query in this request.
			Session s=companyDAO.getSessionFactory().getCurrentSession();
			String compListString=null;
			
			// A missing userOnEdit becomes an empty string, which means a new user is being
			// entered.
			String userOnEdit=request.getParameter("userOnEdit")==null?"":request.getParameter("userOnEdit");
			int pageSize = 10;
			// The paging count covers only users whose underUser equals the logged-in user's
			// serialId.
			Criterion criterion=Restrictions.eq("underUser",user.getSerialId());
			int nrOfElements= userMasterDAO.getRowCount(criterion);
			PagedListHolder listHolder= new PagedListHolder();
			listHolder.setNrOfElements(nrOfElements);
			listHolder.setPage(pageNo - 1);
			listHolder.setPageSize(pageSize);
			map.addAttribute("pageList", listHolder);


			UserMaster userMaster=null;

			if(userOnEdit!=null && !userOnEdit.equals(""))
			{
				userMaster=userMasterDAO.findById(Long.parseLong(userOnEdit), true, false);
				// compListString is sent to the view as is and stays null for a new user.
				compListString=compUserDAO.getCompOfUser(userMaster, s);
				System.out.println("compList compList compList compList " + compListString );
			}
			else
			{
				userMaster=new UserMaster();
			}

			List<CompanyMaster> compList = companyDAO.getCompaniesOfUser(user,s);

			List<UserMaster> userMasterList=userMasterDAO.getUser(user, s);

			map.addAttribute("userMaster", userMaster);
			map.addAttribute("compList", compList);
			map.addAttribute("userMasterList", userMasterList);
			map.addAttribute("compListString", compListString);

			System.out.println("compList compList compList compList " + compListString );

			return "CompUser";
		}	
		else
		{
			return "redirect:index.jsp";
		}
	}

	@RequestMapping(value = "/User.crux", method = RequestMethod.POST)
	public String saveCompUser(@ModelAttribute("userMaster") UserMaster userMaster, BindingResult result, ModelMap map, HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);
		// getSession(false) does not create a session, so an anonymous request is redirected
		// before anything binds or saves.
		if(session == null || session.getAttribute("user") == null)
		{
			return "redirect:index.jsp";
		}
		validator.validate(userMaster, result);

		Session s=companyDAO.getSessionFactory().getCurrentSession();
		List<CompanyMaster> compList = null; 
		String compIds[] = request.getParameterValues("company");
		UserMaster user=(UserMaster)session.getAttribute("user");
		// the company boxes also bind to userMaster.company and fail there; only the validated fields count
		if(result.hasFieldErrors("userId") || result.hasFieldErrors("password"))
		{
			// pageList and compListString are not rebuilt on this path, so the view gets only the
			// two lists.
			map.addAttribute("compList", companyDAO.getCompaniesOfUser(user, s));
			map.addAttribute("userMasterList", userMasterDAO.getUser(user, s));
			return "CompUser";
		}
		// only a user that this user's list shows may be overwritten
		if(userMaster.getSerialId() != null && !"admin".equalsIgnoreCase(user.getUserType())
				&& userMasterDAO.getRowCount(Restrictions.and(Restrictions.idEq(userMaster.getSerialId()), Restrictions.eq("underUser", user.getSerialId()))) == 0)
		{
			// A new user has a null serialId and an admin skips the ownership count, so only a
			// non-admin editing an existing user reaches the count. If that count is 0, the user
			// is sent here.
			return "redirect:ShowMessage.crux?redirectUrl=User.crux&message=This user is not under you";
		}
		// The type and logged-in flag come from the server, not from the form, so a posted value
		// for either is overwritten.
		userMaster.setUserType("CompUser");
		userMaster.setIsloggedin(false);

		System.out.println("Testiiiiiiiiiiiiiiiiiiii    "+userMaster.getSerialId());

		// Whoever saves the user becomes its owner, so an admin who saves another user's user
		// moves it under the admin.
		userMaster.setUnderUser(user.getSerialId());
		userMasterDAO.makePersistent(userMaster);

		// drop the user's existing company links before saving the new selection
		if(userMaster != null && userMaster.getSerialId() != null)
		{
			// Runs after the save, so the links deleted and then re-created below belong to the
			// same stored user.
			compUserDAO.getDelCompOfUser(userMaster, s);
		}

		CompUserBean compUserBean=new CompUserBean();
		compUserBean.setUserId(userMaster);
		compList=companyDAO.getCompList(compIds);

		Iterator<CompanyMaster> itr = compList.iterator();
		CompanyMaster companyMaster=null;
		while(itr.hasNext())
		{
			companyMaster=itr.next();

			// A fresh bean on each pass makes every selected company its own inserted link row
			// instead of repeated updates to one object.
			compUserBean=new CompUserBean();

			compUserBean.setUserId(userMaster);
			compUserBean.setCompId(companyMaster);
			// The link also records the logged-in user, in the same way the user itself records
			// underUser.
			compUserBean.setUnderUser(user);
			compUserDAO.makePersistent(compUserBean);
		}
		return "redirect:User.crux";
	}
}
