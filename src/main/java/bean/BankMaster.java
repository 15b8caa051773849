/*
 * Maps one row of bank_master as a JPA entity, with field access because the mapping annotations
 * sit on fields. A bank has a generated bankId, a BSR branch code, name, type, branch and address
 * strings, and a link to one StateMaster row for its state. GovtNon deposits refer to a bank
 * through its bankId. The field constraints give the messages a validator reports for a missing
 * code, name or state.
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

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

@Entity(name="bank_master")
@Table(name="bank_master")
public class BankMaster implements Serializable
{
    private static final long serialVersionUID = 7463105384215806712L;

    /**
     * Left null on a new bank; the provider fills it on persist using the strategy it picks for
     * AUTO, so code must not rely on a value before saving.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long bankId;

    @NotNull(message="BSR Code is required")
    @NotBlank(message="BSR Code is required")
    private String branchCode;

    private String bankType;

    @NotNull(message="Bank Name is required")
    @NotBlank(message="Bank Name is required")
    private String bankName;

    private String branch;
    private String bankAddress;
    private String bankCity;

    @NotNull(message="State is required")
    @ManyToOne
    @JoinColumn(name="bankState", referencedColumnName = "stateId")
    private StateMaster bankState;

    private String bankRegion;

    public Long getBankId()
    {
        return this.bankId;
    }

    public void setBankId(Long bankId)
    {
        this.bankId=bankId;
    }

    public String getBranchCode()
    {
        return this.branchCode;
    }

    public void setBranchCode(String branchCode)
    {
        this.branchCode=branchCode;
    }

    public String getBankType()
    {
        return this.bankType;
    }

    public void setBankType(String bankType)
    {
        this.bankType=bankType;
    }

    public String getBankName()
    {
        return this.bankName;
    }

    public void setBankName(String bankName)
    {
        this.bankName=bankName;
    }

    public String getBranch()
    {
        return this.branch;
    }

    public void setBranch(String branch)
    {
        this.branch=branch;
    }

    public String getBankAddress()
    {
        return this.bankAddress;
    }

    public void setBankAddress(String bankAddress)
    {
        this.bankAddress=bankAddress;
    }

    public String getBankCity()
    {
        return this.bankCity;
    }

    public void setBankCity(String bankCity)
    {
        this.bankCity=bankCity;
    }

    public StateMaster getBankState()
    {
        return this.bankState;
    }

    public void setBankState(StateMaster bankState)
    {
        this.bankState=bankState;
    }

    public String getBankRegion()
    {
        return this.bankRegion;
    }

    public void setBankRegion(String bankRegion)
    {
        this.bankRegion=bankRegion;
    }
}
