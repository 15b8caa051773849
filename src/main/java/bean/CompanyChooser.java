package bean;

import java.io.Serializable;

/**
 * Marks in the session that the user has chosen a company; the company itself is the session's "company".
 */
public class CompanyChooser implements Serializable
{
    private static final long serialVersionUID = -1948447374361329585L;
}
