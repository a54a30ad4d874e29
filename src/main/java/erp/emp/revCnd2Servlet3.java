/*
 * Works like the equality lookup, but returns every employee whose depart is at least the integer
 * "depart" parameter, ordered by depart ascending. For example, depart=201 returns the rows for
 * 201, 202 and higher. The reply is the joined records plus a "YES" line, or a single "NO" line
 * with no "YES" when nothing matches. Query and PersistenceManager are closed in finally.
 */
package erp.emp;

import java.io.IOException;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 人事マスターデータを部門番号以上で照会する。 */
public class revCnd2Servlet3 extends HttpServlet{

	@SuppressWarnings("unchecked")
	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp) 
	throws IOException {
		resp.setContentType("text/plain");
		resp.setCharacterEncoding("utf-8");
		String depart_s = req.getParameter("depart");
		Integer depart = Integer.parseInt(depart_s);
		String out ="";
		PersistenceManager pm = PMF.get().getPersistenceManager();
		Query query = pm.newQuery(empMas.class, "depart >= departParam");
		query.declareParameters("Integer departParam");
		query.setOrdering("depart");
		try {
			List<empMas> results = (List<empMas>)query.execute(depart);
			if (results.iterator().hasNext()) {
				for (empMas e : results) {
					out +=e.getEmpno()+"<i>";
					out +=e.getEmpname()+"<i>";
					out +=e.getBdate()+"<i>";
					out +=e.getSex()+"<i>";
					out +=e.getDepart()+"<i>";
					out +=e.getSection()+"<i>";
					out +=e.getDate()+"<r>";
				}
				resp.getWriter().println(out);
			} else {
				resp.getWriter().println("NO<i>:参照失敗");
				return;
			}
		}
		finally {
			query.closeAll();
			pm.close();
		}
		resp.getWriter().println("YES"+depart_s);
	}

}
