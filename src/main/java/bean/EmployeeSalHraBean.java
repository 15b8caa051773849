package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An HRA or other allowance row of an employee (table employeesalhra).
 */
@Entity(name="EmployeeSalHra")
@Table(name="employeesalhra")
public class EmployeeSalHraBean implements Serializable
{
    private static final long serialVersionUID = -8120379905457536853L;

    @Id
    private Integer id;

    private Integer EmpId;

    // the same column as EmpId, under the name the HQL queries use
    @Column(name="EmpId", insertable=false, updatable=false)
    private Integer empid;

    private Integer employeeSalId;
    private String types;
    private Double hrapaid;
    private Double rentpaid;
    private Boolean ismetrochecked;
    private String compname;
    private Double amountpaid;
    private Double excemptedamount;
    private Double taxableamount;
}
