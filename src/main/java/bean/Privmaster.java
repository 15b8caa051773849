/*
 * Maps a priv_master privilege row with an assigned privId and a name; users get privileges
 * through the user_priv_master join table that UserMaster owns.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name="priv_master")
@Table(name="priv_master")
public class Privmaster implements Serializable
{
    private static final long serialVersionUID = 8310940244815326071L;

    @Id
    private Integer privId;

    private String privName;

    public Integer getPrivId()
    {
        return this.privId;
    }

    public String getPrivName()
    {
        return this.privName;
    }
}
