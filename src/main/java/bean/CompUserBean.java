/*
 * Maps a comp_user row that ties a user to a company through three many-to-one links: userId and
 * underUser both point at UserMaster rows by serialId, and compId points at a CompanyMaster row by
 * compId. Only setters are provided, so the class offers no way to read the links back.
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

/**
 * One company that a company user may work on (table comp_user).
 */
@Entity(name="CompUserBean")
@Table(name="comp_user")
public class CompUserBean implements Serializable
{
    private static final long serialVersionUID = 1520587766392087815L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Integer id;

    @ManyToOne
    @JoinColumn(name="userId", referencedColumnName = "serialId")
    private UserMaster userId;

    @ManyToOne
    @JoinColumn(name="compId", referencedColumnName = "compId")
    private CompanyMaster compId;

    /**
     * A second, separate UserMaster link in the same row; setting it does not change userId.
     */
    @ManyToOne
    @JoinColumn(name="underUser", referencedColumnName = "serialId")
    private UserMaster underUser;

    public void setUserId(UserMaster userId)
    {
        this.userId=userId;
    }

    public void setCompId(CompanyMaster compId)
    {
        this.compId=compId;
    }

    public void setUnderUser(UserMaster underUser)
    {
        this.underUser=underUser;
    }
}
