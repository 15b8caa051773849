/*
 * Maps a nature_of_payment lookup row: an assigned nopId with a section code, section and
 * description that deposits and deductions refer to.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;

@Entity(name="nature_of_payment")
@Table(name="nature_of_payment")
@Filter(name="typeFilter", condition="type = :paramValue")
public class NatureOfPayment implements Serializable
{
    private static final long serialVersionUID = -1460433287939040425L;

    @Id
    private Integer nopId;

    private String sectionCode;
    private String section;
    private String description;
    private String type;

    public Integer getNopId()
    {
        return this.nopId;
    }

    public String getSectionCode()
    {
        return this.sectionCode;
    }

    public String getSection()
    {
        return this.section;
    }

    public String getDescription()
    {
        return this.description;
    }
}
