/*
 * Maps a govt_non_rinri row: one tax deposit with its nature of payment, period and month, deposit
 * date, bank, scroll, voucher and cheque references, the amount split into tdsAmt, surAmt, eduAmt,
 * interestAmt and othersAmt, and its type. The deductions it pays point to it through their
 * govtNon column and appear here as rinriDeductionList. The Hibernate filter typeFilter is
 * declared on this class and reused by NatureOfPayment, RINRIMaster and RINRIDeduction. Once a
 * session enables it with a paramValue, queries on these four entities return only rows whose type
 * column equals that value.
 */
package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.ParamDef;

/**
 * A tax deposit (challan, table govt_non_rinri) of type RI, NRI or TCS, with the deductions it pays.
 */
@Entity(name="govt_non_rinri")
@Table(name="govt_non_rinri")
@FilterDef(name="typeFilter", parameters=@ParamDef(name="paramValue", type="string"))
@Filter(name="typeFilter", condition="type = :paramValue")
public class GovtNon implements Serializable
{
    private static final long serialVersionUID = -2620981848366932171L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long govtNonId;

    @ManyToOne
    @JoinColumn(name="nopId", referencedColumnName = "nopId")
    private NatureOfPayment natureOfPayment;

    private String period;
    private Integer month;
    private Date depositDate;

    @ManyToOne
    @JoinColumn(name="bankId", referencedColumnName = "bankId")
    private BankMaster bank;

    private String scrollNo;
    private String voucherNo;
    /**
     * Kept on the deposit itself; nothing here copies it from bank.getBranchCode(), so the two are
     * set separately.
     */
    private String branchCode;
    private String chequeNo;

    /**
     * Each amount starts at 0.0, so a new deposit can be summed and shown without null checks;
     * passing null to a setter undoes that.
     */
    private Double tdsAmt=new Double(0);
    private Double surAmt=new Double(0);
    private Double eduAmt=new Double(0);
    private Double interestAmt=new Double(0);
    private Double othersAmt=new Double(0);
    /**
     * Stored, not computed: no setter here updates totalAmt when a part changes, so a caller that
     * sets tdsAmt to 100 and interestAmt to 5 must also set totalAmt to 105 itself.
     */
    private Double totalAmt=new Double(0);

    /**
     * Compared with paramValue by typeFilter; a deposit whose type differs from the enabled value
     * drops out of filtered queries.
     */
    private String type;

    /**
     * The inverse side of RINRIDeduction.govtNon: the link is saved from the deduction's govtNon
     * column, so adding a deduction to this list alone writes nothing to the database. The list
     * starts empty, so a new deposit never returns null here.
     */
    @OneToMany(mappedBy="govtNon")
    private List<RINRIDeduction> rinriDeductionList=new ArrayList<RINRIDeduction>();

    public Long getGovtNonId()
    {
        return this.govtNonId;
    }

    public void setGovtNonId(Long govtNonId)
    {
        this.govtNonId=govtNonId;
    }

    public NatureOfPayment getNatureOfPayment()
    {
        return this.natureOfPayment;
    }

    public void setNatureOfPayment(NatureOfPayment natureOfPayment)
    {
        this.natureOfPayment=natureOfPayment;
    }

    public String getPeriod()
    {
        return this.period;
    }

    public void setPeriod(String period)
    {
        this.period=period;
    }

    public Integer getMonth()
    {
        return this.month;
    }

    public void setMonth(Integer month)
    {
        this.month=month;
    }

    public Date getDepositDate()
    {
        return this.depositDate;
    }

    public void setDepositDate(Date depositDate)
    {
        this.depositDate=depositDate;
    }

    public BankMaster getBank()
    {
        return this.bank;
    }

    public void setBank(BankMaster bank)
    {
        this.bank=bank;
    }

    public String getScrollNo()
    {
        return this.scrollNo;
    }

    public void setScrollNo(String scrollNo)
    {
        this.scrollNo=scrollNo;
    }

    public String getVoucherNo()
    {
        return this.voucherNo;
    }

    public void setVoucherNo(String voucherNo)
    {
        this.voucherNo=voucherNo;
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

    public Double getTotalAmt()
    {
        return this.totalAmt;
    }

    public void setTotalAmt(Double totalAmt)
    {
        this.totalAmt=totalAmt;
    }

    public String getType()
    {
        return this.type;
    }

    public void setType(String type)
    {
        this.type=type;
    }

    public List<RINRIDeduction> getRinriDeductionList()
    {
        return this.rinriDeductionList;
    }

    /**
     * Replaces the list object rather than copying into it; the deductions' govtNon links must
     * still be set on their side.
     */
    public void setRinriDeductionList(List<RINRIDeduction> rinriDeductionList)
    {
        this.rinriDeductionList=rinriDeductionList;
    }
}
