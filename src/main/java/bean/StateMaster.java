/*
 * Maps a state_master lookup row with an assigned stateId and a name; BankMaster.bankState and
 * both CompanyMaster state links refer to it by stateId.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name="state_master")
@Table(name="state_master")
public class StateMaster implements Serializable
{
    private static final long serialVersionUID = 5398512380214719735L;

    @Id
    private Integer stateId;

    private String stateName;

    public Integer getStateId()
    {
        return this.stateId;
    }

    public String getStateName()
    {
        return this.stateName;
    }
}
