/*
 * Maps a company_type_master lookup row whose companyTypeId is assigned, not generated;
 * RINRIMaster refers to it by that id, and only the description is readable.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name="company_type_master")
@Table(name="company_type_master")
public class CompanyTypeMaster implements Serializable
{
    private static final long serialVersionUID = -7127467702360745284L;

    @Id
    private Integer companyTypeId;

    private String typeDesc;

    public String getTypeDesc()
    {
        return this.typeDesc;
    }
}
