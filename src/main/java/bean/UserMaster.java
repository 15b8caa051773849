/*
 * Maps a user_master row for a login user: a generated serialId key, the login userId, password,
 * user type, logged-in flag, an underUser number, the user's company and its privileges.
 * CompanyMaster and CompUserBean point at users through serialId. The controller reads the user
 * kept in the session as "user" to list that user's companies.
 */
package bean;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

@Entity(name="user_master")
@Table(name="user_master")
public class UserMaster implements Serializable
{
    private static final long serialVersionUID = 3907368364412580126L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long serialId;

    @NotNull(message="User ID is required")
    @NotBlank(message="User ID is required")
    private String userId;

    /**
     * Exposed as the bean property password through getPassword and setPassword, while the column
     * keeps the field name pword because the mapping uses field access.
     */
    private String pword;

    private String userType;

    private Boolean isloggedin;

    /**
     * A plain number here, whereas CompUserBean maps its underUser column as a UserMaster link.
     */
    private Long underUser;

    @ManyToOne
    @JoinColumn(name="compId", referencedColumnName = "compId")
    private CompanyMaster company;

    // the same column as company, for the HQL that sets it by id
    @Column(name="compId", insertable=false, updatable=false)
    private Long compId;

    /**
     * UserMaster owns this link, so the user_priv_master rows follow the list when the user is
     * saved. The list has no initializer, so a new user returns null until one is set.
     */
    @ManyToMany
    @JoinTable(name="user_priv_master", joinColumns=@JoinColumn(name="serialId"), inverseJoinColumns=@JoinColumn(name="privId"))
    private List<Privmaster> privmasterList;

    public Long getSerialId()
    {
        return this.serialId;
    }

    public void setSerialId(Long serialId)
    {
        this.serialId=serialId;
    }

    public String getUserId()
    {
        return this.userId;
    }

    public void setUserId(String userId)
    {
        this.userId=userId;
    }

    public String getPassword()
    {
        return this.pword;
    }

    /**
     * The constraints sit on the setter, not on a field; they give the message for a null or blank
     * password.
     */
    @NotNull(message="Password is required")
    @NotBlank(message="Password is required")
    public void setPassword(String password)
    {
        this.pword=password;
    }

    public String getUserType()
    {
        return this.userType;
    }

    public void setUserType(String userType)
    {
        this.userType=userType;
    }

    public Boolean getIsloggedin()
    {
        return this.isloggedin;
    }

    public void setIsloggedin(Boolean isloggedin)
    {
        this.isloggedin=isloggedin;
    }

    public Long getUnderUser()
    {
        return this.underUser;
    }

    public void setUnderUser(Long underUser)
    {
        this.underUser=underUser;
    }

    public CompanyMaster getCompany()
    {
        return this.company;
    }

    public void setCompany(CompanyMaster company)
    {
        this.company=company;
    }

    public List<Privmaster> getPrivmasterList()
    {
        return this.privmasterList;
    }

    public void setPrivmasterList(List<Privmaster> privmasterList)
    {
        this.privmasterList=privmasterList;
    }
}
