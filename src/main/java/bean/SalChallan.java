/*
 * Maps one row of the sal_challan table as a Hibernate/JPA entity. The row holds a deposit's
 * dates, cheque and challan numbers, and amounts split by component, and it links to one
 * BankMaster and to a list of SalEmpChallan rows. Those child rows share the salChallanId column
 * and load sorted by dateOfPayment. The springmodules annotations mark the fields a bean validator
 * rejects when they are empty. The class does no arithmetic of its own: every amount, including
 * the total, is only stored and returned.
 */
package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

/**
 * The entity name and the table name are both sal_challan, so HQL written against this entity uses
 * sal_challan rather than the class name.
 */
@Entity(name="sal_challan")
@Table(name="sal_challan")
public class SalChallan implements Serializable
{
    private static final long serialVersionUID = 6425605427957335473L;

    /**
     * With AUTO, Hibernate picks the id generator for the database dialect; a null id marks an
     * object that has not been saved yet.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)  
    private Integer salChallanId;

    /**
     * Only the deposit date is required; chequeDate below carries no constraint and may stay null.
     */
    @NotNull(message="Deposite Date is required")
    private Date depositDate;
    private Date chequeDate;

    /**
     * NotNull and NotBlank together reject both a missing value and one made only of whitespace.
     */
    @NotNull(message="Branch Code is required")
    @NotBlank(message="Branch Code is required")
    private String branchCode;
    
    private String chequeNo;
    
    @NotNull(message="Challan No. is required")
    @NotBlank(message="Challan No. is required")
    private String challanNo;



    /**
     * Each amount starts at zero, so a new challan reads 0 for every component until a setter
     * stores something else; a setter may still store null.
     */
    private Double depositAmt=new Double(0);
    private Double tdsAmt=new Double(0);
    private Double surAmt=new Double(0);
    private Double eduAmt=new Double(0);
    private Double higherEduAmt=new Double(0);
    private Double interestAmt=new Double(0);
    private Double othersAmt=new Double(0);

    /**
     * The transient modifier keeps this out of the table and out of Java serialization. After
     * deserialization it reads null rather than 0, because field initializers do not run for a
     * Serializable class.
     */
    private transient Double totalAmt=new Double(0);

    private Character bookentry;

    private String type;
    
    private String quarter;
    
    /**
     * No cascade is declared here, so saving a challan does not save its bank; the bankId column
     * only points at an existing one.
     */
    @ManyToOne
    @JoinColumn(name = "bankId", referencedColumnName = "bankId")
    private BankMaster bank;

    /**
     * Hibernate's ALL cascade means saving or deleting the challan is carried through to the
     * listed rows. LAZY means the list is filled on first access, which needs an open Hibernate
     * session.
     */
    @Cascade(value={CascadeType.ALL})
    @OneToMany(fetch=FetchType.LAZY, cascade={javax.persistence.CascadeType.REMOVE})
    @JoinColumn(name="salChallanId", referencedColumnName = "salChallanId")
    @OrderBy("dateOfPayment")
    private List<SalEmpChallan> salEmpChallanSet=new ArrayList<SalEmpChallan>();

    public List<SalEmpChallan> getSalEmpChallanSet()
    {
        return this.salEmpChallanSet;
    }

    /**
     * This replaces the whole list object, not its contents, so any reference to the earlier list
     * no longer reflects the challan.
     */
    public void setSalEmpChallanSet(List<SalEmpChallan> salEmpChallanSet)
    {
        this.salEmpChallanSet=salEmpChallanSet;
    }


    public void setBank(BankMaster bank)
    {
        this.bank=bank;
    }

    public BankMaster getBank()
    {
        return this.bank;
    }

    public Integer getSalChallanId()
    {
        return this.salChallanId;
    }

    public void setSalChallanId(Integer salChallanId)
    {
        this.salChallanId=salChallanId;
    }

    
    public Date getDepositDate()
    {
        return this.depositDate;
    }

    public void setDepositDate(Date depositDate)
    {
        this.depositDate=depositDate;
    }
    
    
    public Date getChequeDate()
    {
        return this.chequeDate;
    }

    public void setChequeDate(Date chequeDate)
    {
        this.chequeDate=chequeDate;
    }

    public String getBranchCode()
    {
        return this.branchCode;
    }

    public void setBranchCode(String branchCode)
    {
        this.branchCode=branchCode;
    }

    public String getChequeNo()
    {
        return this.chequeNo;
    }

    public void setChequeNo(String chequeNo)
    {
        this.chequeNo=chequeNo;
    }

    public String getChallanNo()
    {
        return this.challanNo;
    }

    public void setChallanNo(String challanNo)
    {
        this.challanNo=challanNo;
    }

    public Double getDepositAmt()
    {
        return this.depositAmt;
    }

    public void setDepositAmt(Double depositAmt)
    {
        this.depositAmt=depositAmt;
    }

    public Double getTdsAmt()
    {
        return this.tdsAmt;
    }

    public void setTdsAmt(Double tdsAmt)
    {
        this.tdsAmt=tdsAmt;
    }

    public Double getSurAmt()
    {
        return this.surAmt;
    }

    public void setSurAmt(Double surAmt)
    {
        this.surAmt=surAmt;
    }

    public Double getEduAmt()
    {
        return this.eduAmt;
    }

    public void setEduAmt(Double eduAmt)
    {
        this.eduAmt=eduAmt;
    }

    public Double getHigherEduAmt()
    {
        return this.higherEduAmt;
    }

    public void setHigherEduAmt(Double higherEduAmt)
    {
        this.higherEduAmt=higherEduAmt;
    }

    public Double getInterestAmt()
    {
        return this.interestAmt;
    }

    public void setInterestAmt(Double interestAmt)
    {
        this.interestAmt=interestAmt;
    }

    public Double getOthersAmt()
    {
        return this.othersAmt;
    }

    public void setOthersAmt(Double othersAmt)
    {
        this.othersAmt=othersAmt;
    }


    public Character getBookentry()
    {
        return this.bookentry;
    }

    public void setBookentry(Character bookentry)
    {
        this.bookentry=bookentry;
    }

    public String getType()
    {
        return this.type;
    }

    public void setType(String type)
    {
        this.type=type;
    }

    /**
     * Returns whatever setTotalAmt stored; nothing here adds up the component amounts.
     */
    public Double getTotalAmt()
    {
        return this.totalAmt;
    }

    public void setTotalAmt(Double totalAmt)
    {
        this.totalAmt=totalAmt;
    }

    public void setQuarter(String quarter)
    {
        this.quarter=quarter;
    }
    public String getQuarter()
    {
        return this.quarter;
    }    
}
