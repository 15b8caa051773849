package dao.generic;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.LockOptions;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.type.Type;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Common Hibernate calls of every DAO, run on the session of the current transaction. Reads run
 * read-only, so that they don't flush what a request changed on its loaded entities.
 */
@Transactional
public abstract class GenericHibernateDAO<T, ID extends Serializable> {

	private Class<T> persistentClass;

	@Autowired
	private SessionFactory sessionFactory;

	public GenericHibernateDAO(Class<T> persistentClass) {
		this.persistentClass = persistentClass;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/** lock takes a write lock on the row; load returns a proxy instead of reading the row now. */
	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public T findById(ID id, boolean lock, boolean load) {
		if (load) {
			return (T) getSession().load(persistentClass, id);
		}
		if (lock) {
			return (T) getSession().get(persistentClass, id, LockOptions.UPGRADE);
		}
		return (T) getSession().get(persistentClass, id);
	}

	@Transactional(readOnly = true)
	public List<T> findAll() {
		return findByCriteria();
	}

	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public List<T> findWithLimit(Order order, int first, int max) {
		Criteria criteria = getSession().createCriteria(persistentClass);
		if (order != null) {
			criteria.addOrder(order);
		}
		return criteria.setFirstResult(first).setMaxResults(max).list();
	}

	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public List<T> findByExample(T exampleInstance, int first, int max, Order order) {
		return createExampleCriteria(exampleInstance).addOrder(order).setFirstResult(first).setMaxResults(max).list();
	}

	@Transactional(readOnly = true)
	public int getRowCount() {
		return count(getSession().createCriteria(persistentClass));
	}

	@Transactional(readOnly = true)
	public int getRowCount(Criterion criterion) {
		return count(getSession().createCriteria(persistentClass).add(criterion));
	}

	@Transactional(readOnly = true)
	public int getRowCountByExample(T exampleInstance) {
		return count(createExampleCriteria(exampleInstance));
	}

	/** Enables each named Hibernate filter on the current session with its parameter value. */
	public void applyFilterOn(String[] filterNames, String[] paramNames, String[] paramValues) {
		for (int i = 0; i < filterNames.length; i++) {
			getSession().enableFilter(filterNames[i]).setParameter(paramNames[i], paramValues[i]);
		}
	}

	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public List<T> findByCriteria(Criterion... criterion) {
		Criteria criteria = getSession().createCriteria(persistentClass);
		for (Criterion c : criterion) {
			criteria.add(c);
		}
		return criteria.list();
	}

	@Transactional(readOnly = true)
	public List findByCriteriaProjection(ProjectionList projectionList, Criterion... criterion) {
		Criteria criteria = getSession().createCriteria(persistentClass);
		for (Criterion c : criterion) {
			criteria.add(c);
		}
		return criteria.setProjection(projectionList).list();
	}

	public T makePersistent(T entity) {
		getSession().saveOrUpdate(entity);
		return entity;
	}

	/** Flushes at once, so that a row still referenced fails here with Hibernate's own exception. */
	public void makeTransient(T entity) {
		getSession().delete(entity);
		getSession().flush();
	}

	private int count(Criteria criteria) {
		return ((Number) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
	}

	/** Blank form fields match every row: nulls, zeroes and empty strings are left out. */
	private Criteria createExampleCriteria(T exampleInstance) {
		Example example = Example.create(exampleInstance).setPropertySelector(new Example.PropertySelector() {
			public boolean include(Object value, String name, Type type) {
				return value != null && !"".equals(value) && !(value instanceof Number && ((Number) value).doubleValue() == 0);
			}
		});
		return getSession().createCriteria(persistentClass).add(example);
	}
}
