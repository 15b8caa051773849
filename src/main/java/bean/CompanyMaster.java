/*
 * Maps a company_master row: a deductor company with its TAN and PAN, its own address and contact
 * data, the address and contact data of its responsible person in the auth fields, and the PAO,
 * DDO and ministry details. The owning user, the two states, the deductor type and the ministry
 * are many-to-one links that Hibernate resolves through the named join columns. Only getters are
 * shown, so values reach the fields by field access when a row is loaded. The controller keeps one
 * loaded instance in the session as "company".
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

@Entity(name="company_master")
@Table(name="company_master")
public class CompanyMaster implements Serializable
{
    private static final long serialVersionUID = -2416466946324338722L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long compId;

    /**
     * Owner of the company, joined on column serialId to UserMaster.serialId.
     */
    @ManyToOne
    @JoinColumn(name="serialId", referencedColumnName = "serialId")
    private UserMaster userMaster;

    private String compName;
    private String tanNo;
    private String panNo;
    private String deductorBranch;
    private String flat;
    private String premises;
    private String road;
    private String area;
    private String city;

    /**
     * The company's state; authState below uses the same StateMaster table through a different
     * column, so the two can differ.
     */
    @ManyToOne
    @JoinColumn(name="stateId", referencedColumnName = "stateId")
    private StateMaster state;

    private String pin;
    private String email;
    private String stdCode;
    private String phone;
    /**
     * Boxed Boolean, as is authAddressChange: a NULL column loads as null, and unboxing it in a
     * condition throws NullPointerException, so callers should test for null first.
     */
    private Boolean addressChange;

    @ManyToOne
    @JoinColumn(name="deductorTypeId", referencedColumnName = "deductorTypeId")
    private DeductorType deductorType;

    private String authName;
    private String authDesignation;
    private String authFlat;
    private String authPremises;
    private String authRoad;
    private String authArea;
    private String authCity;

    @ManyToOne
    @JoinColumn(name="authStateId", referencedColumnName = "stateId")
    private StateMaster authState;

    private String authPin;
    private String authEmail;
    private String mobileNo;
    private String authStdCode;
    private String authPhone;
    private Boolean authAddressChange;
    private String paoCode;
    private String ddoCode;

    /**
     * Holds the MinistryMaster entity, not its name; the text is
     * getMinistryName().getMinistryName().
     */
    @ManyToOne
    @JoinColumn(name="ministryId", referencedColumnName = "ministryId")
    private MinistryMaster ministryName;

    private String paoRegistrationNo;
    private String ddoRegistrationNo;

    /**
     * Null until the row has been saved, because the key is generated.
     */
    public Long getCompId()
    {
        return this.compId;
    }

    public UserMaster getUserMaster()
    {
        return this.userMaster;
    }

    public String getCompName()
    {
        return this.compName;
    }

    public String getTanNo()
    {
        return this.tanNo;
    }

    public String getPanNo()
    {
        return this.panNo;
    }

    public String getDeductorBranch()
    {
        return this.deductorBranch;
    }

    public String getFlat()
    {
        return this.flat;
    }

    public String getPremises()
    {
        return this.premises;
    }

    public String getRoad()
    {
        return this.road;
    }

    public String getArea()
    {
        return this.area;
    }

    public String getCity()
    {
        return this.city;
    }

    public StateMaster getState()
    {
        return this.state;
    }

    public String getPin()
    {
        return this.pin;
    }

    public String getEmail()
    {
        return this.email;
    }

    public String getStdCode()
    {
        return this.stdCode;
    }

    public String getPhone()
    {
        return this.phone;
    }

    public Boolean getAddressChange()
    {
        return this.addressChange;
    }

    public DeductorType getDeductorType()
    {
        return this.deductorType;
    }

    public String getAuthName()
    {
        return this.authName;
    }

    public String getAuthDesignation()
    {
        return this.authDesignation;
    }

    public String getAuthFlat()
    {
        return this.authFlat;
    }

    public String getAuthPremises()
    {
        return this.authPremises;
    }

    public String getAuthRoad()
    {
        return this.authRoad;
    }

    public String getAuthArea()
    {
        return this.authArea;
    }

    public String getAuthCity()
    {
        return this.authCity;
    }

    public StateMaster getAuthState()
    {
        return this.authState;
    }

    public String getAuthPin()
    {
        return this.authPin;
    }

    public String getAuthEmail()
    {
        return this.authEmail;
    }

    public String getMobileNo()
    {
        return this.mobileNo;
    }

    public String getAuthStdCode()
    {
        return this.authStdCode;
    }

    public String getAuthPhone()
    {
        return this.authPhone;
    }

    public Boolean getAuthAddressChange()
    {
        return this.authAddressChange;
    }

    /**
     * By the JavaBeans naming rule, a getter whose name after get starts with two capitals keeps
     * them, so expression languages see this as PAOCode, not paoCode; the same holds for the DDO
     * getters.
     */
    public String getPAOCode()
    {
        return this.paoCode;
    }

    public String getDDOCode()
    {
        return this.ddoCode;
    }

    public MinistryMaster getMinistryName()
    {
        return this.ministryName;
    }

    public String getPAORegistrationNo()
    {
        return this.paoRegistrationNo;
    }

    public String getDDORegistrationNo()
    {
        return this.ddoRegistrationNo;
    }
}
