/*
 * Maps a ministry_master lookup row with an assigned key; CompanyMaster refers to it by
 * ministryId.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name="ministry_master")
@Table(name="ministry_master")
public class MinistryMaster implements Serializable
{
    private static final long serialVersionUID = 2266313735218497046L;

    /**
     * A primitive int, so an unsaved instance reports 0 rather than null, unlike the Integer keys
     * of the other lookups.
     */
    @Id
    private int ministryId;

    private String ministryName;

    public int getMinistryId()
    {
        return this.ministryId;
    }

    public String getMinistryName()
    {
        return this.ministryName;
    }
}
