/*
 * Looks up employees by the String "empno" parameter, bound as a declared parameter, and writes
 * plain text. For each match it writes name, bdate, sex, depart, section and date separated by
 * "<i>", then "従業員番号=" and the requested number. No "<r>" ends a record, so several matches would
 * be joined on one line. When nothing matches, the reply is "NO<i>:参照失敗=" plus the number. Query
 * and PersistenceManager are closed in finally.
 */
package erp.emp;

import java.io.IOException;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 人事マスターデータを社員番号で照会する。 */
public class revEmpServlet3 extends HttpServlet{
	private static final long serialVersionUID = 1L;

	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		resp.setContentType("text/plain");
		resp.setCharacterEncoding("utf-8");
		PersistenceManager pm = PMF.get().getPersistenceManager();
		String empno = req.getParameter("empno");
		String out = "";
		Query query = pm.newQuery(empMas.class);
		query.setFilter("empno==empnoParam");
		query.declareParameters("String empnoParam");
		try {
			@SuppressWarnings("unchecked")
			List<empMas> results
			= (List<empMas>)query.execute(empno);
			if (results.iterator().hasNext()) {
				for (empMas e : results) {
					out += e.getEmpname()+"<i>";
					out += e.getBdate()+"<i>";
					out += e.getSex()+"<i>";
					out += e.getDepart()+"<i>";
					out += e.getSection()+"<i>";
					out += e.getDate()+"<i>";
					out += "従業員番号=" + empno;
				}
				resp.getWriter().println(out);
			} else {
				resp.getWriter().println("NO<i>:参照失敗="+empno);
				return;
			}
		} finally { query.closeAll(); pm.close(); }
	}
}
