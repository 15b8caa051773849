/*
 * Maps one employee's payment line in sal_emp_challan: payment date, amount paid, tax components,
 * interest and other amounts, and two flags. Each line belongs to a SalChallan and an
 * EmployeeMaster through join columns. The salChallanId column is mapped twice: the salChallan
 * relation writes it, and a read-only Long exposes the same value to queries. Apart from defaults
 * of zero, the class only stores and returns values.
 */
package bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

/**
 * The entity name sal_emp_challan is what HQL queries use for this class.
 */
@Entity(name="sal_emp_challan")
@Table(name="sal_emp_challan")
public class SalEmpChallan implements Serializable
{
    private static final long serialVersionUID = 6425605427957335473L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)  
    private Integer salEmpId;

    private Integer serial;
    private Boolean post;

    /**
     * Amounts default to zero, so an unsaved line reads 0 rather than null for each one.
     */
    private Double depositEmpAmt=new Double(0);

    @NotNull(message="Date of Payment is required")
    private Date dateOfPayment;

    /**
     * The field starts at 0, so this NotNull check fails only after a binder or setter has stored
     * null, for example from an empty form field.
     */
    @NotNull(message="Amount Paid is required")
    @NotBlank(message="Amount Paid is required")
    private Double amtPaid=new Double(0);

    @NotNull(message="TDS Amount is required")
    @NotBlank(message="TDS Amount is required")
    private Double tds=new Double(0);

    @NotNull(message="Surcharge Amt. is required")
    @NotBlank(message="Surcharge Amt. is required")
    private Double sur=new Double(0);

    @NotNull(message="Education Amt. is required")
    @NotBlank(message="Education Amt. is required")
    private Double edu=new Double(0);
    
    /**
     * Unlike edu, higherEdu has no validation annotation, so null passes here.
     */
    private Double higherEdu=new Double(0);

    private Boolean bookEntry;


    /**
     * This relation is the only mapping that writes salChallanId, because the Long duplicate is
     * neither insertable nor updatable. After setSalChallan, that Long keeps its loaded value
     * until the row is read again.
     */
    @ManyToOne
    @JoinColumn(name="salChallanId", referencedColumnName = "salChallanId")
    private SalChallan salChallan;

    // the same column as salChallan, under the name the HQL queries use
    @Column(name="salChallanId", insertable=false, updatable=false)
    private Long salChallanId;

    public void setBookEntry(Boolean bookEntry)
    {
        this.bookEntry=bookEntry;
    }
    public Boolean getBookEntry()
    {
        return this.bookEntry;
    }

    public void setSalChallan(SalChallan salChallan)
    {
        this.salChallan=salChallan;
    }

    public SalChallan getSalChallan()
    {
        return this.salChallan;
    }

    /**
     * These two amounts are declared among the methods but are mapped like the other fields and
     * also default to zero.
     */
    private Double interestAmt=0d;
    private Double otherAmt=0d;


    public void setInterestAmt(Double interestAmt)
    {
        this.interestAmt=interestAmt;
    }
    public Double getInterestAmt()
    {
        return this.interestAmt;
    }
    public Double getOtherAmt()
    {
        return this.otherAmt;
    }
    public void setOtherAmt(Double otherAmt)
    {
        this.otherAmt=otherAmt;
    }

    /**
     * The employee is joined on empId with no cascade, so it must exist already; the validator
     * rejects a line whose employee is null.
     */
    @NotNull(message="Employee Name is required")
    @NotBlank(message="Employee Name is required")
    @ManyToOne
    @JoinColumn(name="empId", referencedColumnName = "empId")
    private EmployeeMaster employee;

    public void setEmployee(EmployeeMaster employee)
    {
        this.employee=employee;
    }

    public EmployeeMaster getEmployee()
    {
        return this.employee;
    }
    public Integer getSalEmpId()
    {
        return this.salEmpId;
    }

    public void setSalEmpId(Integer salEmpId)
    {
        this.salEmpId=salEmpId;
    }

    public Integer getSerial()
    {
        return this.serial;
    }

    public void setSerial(Integer serial)
    {
        this.serial=serial;
    }

    public Boolean getPost()
    {
        return this.post;
    }

    public void setPost(Boolean post)
    {
        this.post=post;
    }

    public Double getDepositEmpAmt()
    {
        return this.depositEmpAmt;
    }

    public void setDepositEmpAmt(Double depositEmpAmt)
    {
        this.depositEmpAmt=depositEmpAmt;
    }

    public Date getDateOfPayment()
    {
        return this.dateOfPayment;
    }

    public void setDateOfPayment(Date dateOfPayment)
    {
        this.dateOfPayment=dateOfPayment;
    }

    public Double getAmtPaid()
    {
        return this.amtPaid;
    }

    public void setAmtPaid(Double amtPaid)
    {
        this.amtPaid=amtPaid;
    }

    public Double getTds()
    {
        return this.tds;
    }

    public void setTds(Double tds)
    {
        this.tds=tds;
    }

    public Double getSur()
    {
        return this.sur;
    }

    public void setSur(Double sur)
    {
        this.sur=sur;
    }

    public Double getEdu()
    {
        return this.edu;
    }

    public void setEdu(Double edu)
    {
        this.edu=edu;
    }

    public Double getHigherEdu()
    {
        return this.higherEdu;
    }

    public void setHigherEdu(Double higherEdu)
    {
        this.higherEdu=higherEdu;
    }

}
