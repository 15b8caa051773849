/*
 * Maps an employee_master row with a generated empId and the employee's name, PAN, sex,
 * senior-citizen flag and joining and leaving dates, exposed through getters only.
 */
package bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name="employee_master")
@Table(name="employee_master")
public class EmployeeMaster implements Serializable
{
    private static final long serialVersionUID = -3313180227377449466L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long empId;

    private String empName;
    private String panNo;
    private String sex;
    private Boolean isSeniorCitizen;
    private Date doj;
    private Date dol;

    public Long getEmpId()
    {
        return this.empId;
    }

    public String getEmpName()
    {
        return this.empName;
    }

    public String getPanNo()
    {
        return this.panNo;
    }

    public String getSex()
    {
        return this.sex;
    }

    /**
     * Named with get, not is, because the JavaBeans is prefix only works for primitive boolean;
     * the property is isSeniorCitizen.
     */
    public Boolean getIsSeniorCitizen()
    {
        return this.isSeniorCitizen;
    }

    /**
     * The bean property is DOJ, and DOL for the getter below, since both capitals after get are
     * kept.
     */
    public Date getDOJ()
    {
        return this.doj;
    }

    public Date getDOL()
    {
        return this.dol;
    }
}
