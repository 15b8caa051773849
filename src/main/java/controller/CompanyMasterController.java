/*
 * Handles GET /CompanyMaster.crux for a logged-in user, read from an existing session without
 * creating one. With a compId parameter, it stores that company and a CompanyChooser marker in the
 * session and redirects to TDSHome.crux. Without one, it puts the user's companies in the model as
 * compList for the CompanyMaster view. If there is no session or no user, the browser is sent to
 * index.jsp.
 */
package controller;

import bean.CompanyChooser;
import bean.UserMaster;

import dao.CompanyDAO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class CompanyMasterController
{
	@Autowired
	private CompanyDAO companyDAO;

	public void setCompanyDAO(CompanyDAO companyDAO)
	{
		this.companyDAO = companyDAO;
	}

	/** Lists the user's companies; with compId, makes that company the session's company. */
	@RequestMapping(value = "/CompanyMaster.crux", method = RequestMethod.GET)
	public String chooseCompany(ModelMap map, HttpServletRequest request)
	{
		HttpSession session = request.getSession(false);
		if(session != null && session.getAttribute("user") != null)
		{
			String compId = request.getParameter("compId");
			// compId is trimmed before parsing, so " 12 " selects company 12; a blank value falls
			// through to the list.
			if(compId != null && compId.trim().length() > 0)
			{
				session.setAttribute("company", companyDAO.findById(Long.parseLong(compId.trim()), false, false));
				session.setAttribute("companyChooser", new CompanyChooser());
				return "redirect:TDSHome.crux";
			}
			UserMaster user = (UserMaster)session.getAttribute("user");
			map.addAttribute("compList", companyDAO.getCompaniesOfUser(user, companyDAO.getSessionFactory().getCurrentSession()));
			return "CompanyMaster";
		}
		else
		{
			return "redirect:index.jsp";
		}
	}
}
