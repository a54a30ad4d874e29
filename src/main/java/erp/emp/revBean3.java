/*
 * Runs a fixed set of JDOQL queries against the stored empMas entities and turns each result list
 * into one delimited text string through response. Each revCondN method picks its own mix of
 * filter, parameter, ordering and range. Most odd-numbered methods write the whole query as one
 * JDOQL string, and the next even-numbered one builds the same query through Query setters. All
 * query methods share the single PersistenceManager made when the bean is built, and none of them
 * closes it, so the caller must close pm after the call. Any exception is caught and returned as
 * "エラー：" plus its text instead of being thrown.
 */
package erp.emp;

import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;

public class revBean3 {
	/**
	 * Obtained once per bean instance and left package-visible so that the calling servlet can
	 * close it after the query method returns.
	 */
	PersistenceManager pm = PMF.get().getPersistenceManager();

// 各種の方法で、empMasからデータを読み、照会結果を得る。
	// select cond01
	@SuppressWarnings("unchecked")
	public String revCond1() {
		// No filter and no ordering, so every empMas is returned in whatever order the datastore
		// yields.
		String query = "select from erp.emp.empMas";
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond02
	@SuppressWarnings("unchecked")
	public String revCond2() {
		Query query = pm.newQuery(empMas.class);
		try {
			List<empMas> results = (List<empMas>)query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond03
	@SuppressWarnings("unchecked")
	public String revCond3() {
		// Ascending is the default direction; bdate is handled as a String here, so the order is
		// by string comparison.
		String query = "select from erp.emp.empMas order by bdate";
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond04
	@SuppressWarnings("unchecked")
	public String revCond4() {
		Query query = pm.newQuery(empMas.class);
		query.setOrdering("bdate");
		try {
			List<empMas> results = (List<empMas>)query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond05
	@SuppressWarnings("unchecked")
	public String revCond5() {
		String query = "select from erp.emp.empMas order by bdate desc";
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond06
	@SuppressWarnings("unchecked")
	public String revCond6() {
		Query query = pm.newQuery(empMas.class);
		query.setOrdering("bdate desc");
		try {
			List<empMas> results = (List<empMas>)query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond07
	@SuppressWarnings("unchecked")
	public String revCond7() {
		// Sorts first by depart ascending, then within each department by bdate descending.
		String query = "select from erp.emp.empMas order by depart, bdate desc";
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond08
	@SuppressWarnings("unchecked")
	public String revCond8() {
		Query query = pm.newQuery(empMas.class);
		query.setOrdering("depart, bdate desc");
		try {
			List<empMas> results = (List<empMas>)query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond09
	@SuppressWarnings("unchecked")
	public String revCond9() {
		// JDOQL range is zero-based, with the start included and the end excluded. With 3,10 the
		// first three rows of the ordering are skipped and at most seven rows are returned, at
		// positions 3 to 9.
		String query = "select from erp.emp.empMas order by depart, bdate desc range 3,10";
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond10
	@SuppressWarnings("unchecked")
	public String revCond10() {
		Query query = pm.newQuery(empMas.class);
		query.setOrdering("depart, bdate desc");
		query.setRange(3, 10);
		try {
			List<empMas> results = (List<empMas>)query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond11
	@SuppressWarnings("unchecked")
	public String revCond11() {
		Integer depart = 102;
		// The value is joined into the query text, so the query reads "where depart == 102".
		String query = "select from erp.emp.empMas where depart == "+depart;
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond12
	@SuppressWarnings("unchecked")
	public String revCond12() {
		Integer depart = 102;
		Query query = pm.newQuery(empMas.class);
		// depart is not written into the filter; it is bound to departParam as the argument to
		// execute.
		query.setFilter("depart == departParam");
		query.declareParameters("Integer departParam");
		try {
			List<empMas> results = (List<empMas>)query.execute(depart);
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond13
	@SuppressWarnings("unchecked")
	public String revCond13() {
		Integer depart = 102;
		Query query = pm.newQuery("select from erp.emp.empMas where depart =="+depart+" order by bdate desc");
		try {
			List<empMas> results = (List<empMas>) query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond14
	@SuppressWarnings("unchecked")
	public String revCond14() {
		Integer depart = 102;
		Query query = pm.newQuery(empMas.class);
		query.setFilter("depart == departParam");
		query.declareParameters("Integer departParam");
		query.setOrdering("bdate desc");
		try {
			List<empMas> results = (List<empMas>)query.execute(depart);
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond15
	@SuppressWarnings("unchecked")
	public String revCond15() {
		Integer depart = 201;
		String query = "select from erp.emp.empMas where depart >= "+depart;
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond16
	@SuppressWarnings("unchecked")
	public String revCond16() {
		Integer depart = 201;
		Query query = pm.newQuery(empMas.class);
		query.setFilter("depart >= departParam");
		query.declareParameters("Integer departParam");
		try {
			List<empMas> results = (List<empMas>)query.execute(depart);
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond17
	@SuppressWarnings("unchecked")
	public String revCond17() {
		Integer sex = 2;
		Integer depart = 201;
		// After concatenation the filter reads "sex==2 && depart >=201", and both conditions must
		// hold.
		String query = "select from erp.emp.empMas where sex=="+sex+" && depart >="+depart;
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond18
	@SuppressWarnings("unchecked")
	public String revCond18() {
		Integer sex = 2;
		Integer depart = 201;
		Query query = pm.newQuery(empMas.class);
		query.setFilter("sex=="+sex+" &&  depart >= "+depart);
		try {
			List<empMas> results = (List<empMas>)query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond19
	@SuppressWarnings("unchecked")
	public String revCond19() {
		// 01 is the integer literal 1, so this matches revCond20: sex 1 and depart from 102 to 201
		// inclusive, ordered by depart and then empno.
		String query = "select from erp.emp.empMas where sex==01 && depart >=102 && depart <= 201 order by depart,empno";
		try {
			List<empMas> results = (List<empMas>) pm.newQuery(query).execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond20
	@SuppressWarnings("unchecked")
	public String revCond20() {
		Integer sex = 1;
		Integer depart1 = 102;
		Integer depart2 = 201;
		Query query = pm.newQuery(empMas.class);
		query.setFilter("sex=="+sex+" && depart>="+depart1+" && depart<="+depart2);
		query.setOrdering("depart, empno");
		try {
			List<empMas> results = (List<empMas>)query.execute();
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// select cond21
	@SuppressWarnings("unchecked")
	public String revCond21() {
		Integer sex = 1;
		// The string names sexParam, which is declared by the next call and bound in execute. The
		// ordering is added through setOrdering, not in the string.
		Query query =
			pm.newQuery("select from erp.emp.empMas where sex == sexParam && depart >=102 && depart <= 201");
		query.declareParameters("Integer sexParam");
		query.setOrdering("depart, empno");
		try {
			List<empMas> results = (List<empMas>) query.execute(sex);
			return response(results);
		} catch (Exception e) { return ("エラー：　"+e); }
	}
	// リスト結果を文字列に編集して返す
	String response(List<empMas> results) {
		String out = "";
		if (results.iterator().hasNext()) {
			for (empMas e:results) {
				// The text fields go through esc, so a value such as "<i>" becomes "&lt;i&gt;" and
				// cannot be taken for a field or record marker in the HTML output. A null field
				// becomes "null".
				out += esc(e.getEmpno())+"<i>" ;
				out += esc(e.getEmpname())+"<i>" ;
				out += esc(e.getBdate())+"<i>" ;
				// sex, depart and date are not strings and are appended through string conversion
				// without escaping.
				out += e.getSex()+"<i>" ;
				out += e.getDepart()+"<i>" ;
				out += esc(e.getSection())+"<i>" ;
				out += e.getDate()+"<r>" ;
			}
			return out;
		}
		return "データなし";
	}
	// HTMLで意味を持つ文字を置き換える
	static String esc(String s) {
		// "&" is replaced first. Otherwise the ampersands in the entities added later would be
		// escaped a second time. For example, "a<b" becomes "a&lt;b", not "a&amp;lt;b". A null
		// input stays null.
		return s == null ? null : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
