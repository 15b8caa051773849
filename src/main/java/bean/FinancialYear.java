package bean;

import java.io.Serializable;
import java.util.Date;

/**
 * A financial year of a company (table financial_year): its name such as 2012-2013 and its first and last day.
 */
public class FinancialYear implements Serializable
{
    private static final long serialVersionUID = 4125094416787431227L;

    private String year;
    private Date validFrom;
    private Date validTo;

    public String getYear()
    {
        return this.year;
    }

    public void setYear(String year)
    {
        this.year=year;
    }

    public Date getValidFrom()
    {
        return this.validFrom;
    }

    public void setValidFrom(Date validFrom)
    {
        this.validFrom=validFrom;
    }

    public Date getValidTo()
    {
        return this.validTo;
    }

    public void setValidTo(Date validTo)
    {
        this.validTo=validTo;
    }
}
