/*
 * Maps one employee record to JDO storage under application identity, keyed by the employee
 * number, with the other fields as plain values read and replaced through getters and setters.
 */
package erp.emp;

import java.util.Date;

import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/** 人事マスターのエンティティ。社員番号をキーとする。 */
@PersistenceCapable(identityType = IdentityType.APPLICATION)
public class empMas {
	/**
	 * The key has a getter but no setter, so once an object exists only the non-key fields can be
	 * changed through this class.
	 */
	@PrimaryKey
	@Persistent
	private String empno;	// 社員番号
	@Persistent
	private String empname;	// 氏名
	@Persistent
	private String bdate;	// 生年月日（例 1970-04-01）
	@Persistent
	private Integer sex;	// 性別 1:男 2:女
	@Persistent
	private Integer depart;	// 部門番号
	@Persistent
	private String section;	// 所属
	/**
	 * The getter and setter hand the same mutable Date object in and out rather than a copy.
	 */
	@Persistent
	private Date date;	// 更新日時

	public String getEmpno() { return empno; }
	public String getEmpname() { return empname; }
	public String getBdate() { return bdate; }
	public Integer getSex() { return sex; }
	public Integer getDepart() { return depart; }
	public String getSection() { return section; }
	public Date getDate() { return date; }

	public void setEmpname(String empname) { this.empname = empname; }
	public void setBdate(String bdate) { this.bdate = bdate; }
	public void setSex(Integer sex) { this.sex = sex; }
	public void setDepart(Integer depart) { this.depart = depart; }
	public void setSection(String section) { this.section = section; }
	public void setDate(Date date) { this.date = date; }
}
