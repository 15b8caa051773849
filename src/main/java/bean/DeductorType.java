/*
 * Maps a deductor_type lookup row with an assigned deductorTypeId; CompanyMaster refers to it by
 * that id, and only its category code is readable.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name="deductor_type")
@Table(name="deductor_type")
public class DeductorType implements Serializable
{
    private static final long serialVersionUID = -4551268733590466383L;

    @Id
    private Integer deductorTypeId;

    private String categoryCode;

    public String getCategoryCode()
    {
        return this.categoryCode;
    }
}
