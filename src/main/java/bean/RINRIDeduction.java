/*
 * Maps a deduction_rinri row: one deduction against a deductee, with its nature of payment,
 * period, rate, paid amount and tax parts, payment and deduction dates, and flags. It holds the
 * join column govtNonId, so it owns the link that GovtNon sees as rinriDeductionList. Like the
 * other three classes that use typeFilter, it is filtered by type when that filter is enabled.
 */
package bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Filter;

/**
 * A deduction (table deduction_rinri) from a deductee's payment, paid by the deposit it is tied to.
 */
@Entity(name="deduction_rinri")
@Table(name="deduction_rinri")
@Filter(name="typeFilter", condition="type = :paramValue")
public class RINRIDeduction implements Serializable
{
    private static final long serialVersionUID = 5791458226357960232L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long deductionId;

    @ManyToOne
    @JoinColumn(name="custId", referencedColumnName = "custId")
    private RINRIMaster rinriMaster;

    @ManyToOne
    @JoinColumn(name="nopId", referencedColumnName = "nopId")
    private NatureOfPayment natureOfPayment;

    /**
     * The owning side: only this column decides which deposit pays the deduction when the row is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name="govtNonId", referencedColumnName = "govtNonId")
    private GovtNon govtNon;

    private String type;
    private String period;
    /**
     * Unlike GovtNon's amounts, these fields have no default, so a row loaded with NULL columns
     * gives null and must be checked before arithmetic.
     */
    private Double rate;
    private Double amount;
    private Double tdsAmt;
    private Double surAmt;
    private Double eduAmt;
    private Double interestAmt;
    private Double othersAmt;
    private Double purchaseAmt;
    private Date paymentDate;
    private Date deductionDate;
    private Boolean lowerDeduction;
    private String remarks;
    private Boolean grossingUp;

    public Long getDeductionId()
    {
        return this.deductionId;
    }

    public RINRIMaster getRinriMaster()
    {
        return this.rinriMaster;
    }

    public Double getAmount()
    {
        return this.amount;
    }

    public Double getTdsAmt()
    {
        return this.tdsAmt;
    }

    public Date getDeductionDate()
    {
        return this.deductionDate;
    }
}
