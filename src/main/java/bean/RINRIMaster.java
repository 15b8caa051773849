/*
 * Maps a rinrimaster row: a deductee with a generated custId, name, PAN and type, and a company
 * type looked up by companyTypeId. Deductions point here through their custId column, and
 * typeFilter limits queries to one type when enabled.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;

/**
 * A deductee (table rinrimaster) of type RI, NRI or TCS.
 */
@Entity(name="rinrimaster")
@Table(name="rinrimaster")
@Filter(name="typeFilter", condition="type = :paramValue")
public class RINRIMaster implements Serializable
{
    private static final long serialVersionUID = 2873407468128440233L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long custId;

    private String custName;
    private String panNo;
    /**
     * No getter reads it; it is what typeFilter compares with paramValue.
     */
    private String type;

    @ManyToOne
    @JoinColumn(name="companyTypeId", referencedColumnName = "companyTypeId")
    private CompanyTypeMaster companyType;

    public Long getCustId()
    {
        return this.custId;
    }

    public String getCustName()
    {
        return this.custName;
    }

    public String getPanNo()
    {
        return this.panNo;
    }

    public CompanyTypeMaster getCompanyType()
    {
        return this.companyType;
    }
}
