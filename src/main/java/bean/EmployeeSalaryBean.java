package bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One head of an employee's salary computation (table employeesalary); id is the head's id in
 * salary_config_company, amount the value of a detail head and total that of a total head.
 */
@Entity(name="employeesalary")
@Table(name="employeesalary")
public class EmployeeSalaryBean implements Serializable
{
    private static final long serialVersionUID = -5569802658741542880L;

    @Id
    private Integer employeesalaryid;

    private Integer id;
    private Long empid;
    private Integer parentid;
    private Integer levels;
    private Double amount;
    private Double total;

    public Integer getId()
    {
        return this.id;
    }

    public Double getAmount()
    {
        return this.amount;
    }

    public Double getTotal()
    {
        return this.total;
    }
}
