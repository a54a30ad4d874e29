/*
 * Handles a POST that rewrites every field of an existing empMas, found by getObjectById with
 * empno as its identity. The setters change the managed entity before the PersistenceManager is
 * closed in finally. "OK" is printed only after all setters have run. Any failure in the lookup or
 * the setters prints "NO:更新失敗" with the exception text instead.
 */
package erp.emp;

import java.io.IOException;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** エンティティをdoPostして更新する。*/
public class updEmpServlet3 extends HttpServlet{
	private static final long serialVersionUID = 1L;

	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException{
		resp.setContentType("text/plain");
		resp.setCharacterEncoding("utf-8");
		String empno = req.getParameter("empno");
		String empname = req.getParameter("empname");
		String bdate = req.getParameter("bdate");
		// sex and depart are parsed before the try, so a missing or non-numeric value throws out
		// of doPost before either message is printed.
		Integer sex = Integer.parseInt(req.getParameter("sex"));
		Integer depart = Integer.parseInt(req.getParameter("depart"));
		String section = req.getParameter("section");
		// One timestamp, taken before the lookup, is stored as the entity's update date.
		Date date = new Date();
		boolean updated = false;
		PersistenceManager pm = PMF.get().getPersistenceManager();
		try {
			// If no entity has this key, JDO throws here. The catch reports it, and no field is
			// changed.
			empMas e = pm.getObjectById(empMas.class, empno);
			e.setEmpname(empname);
			e.setBdate(bdate);
			e.setSex(sex);
			e.setDepart(depart);
			e.setSection(section);
			e.setDate(date);
			// This is set only after every setter has succeeded, so finally can tell a full update
			// from a failed one.
			updated = true;
		} catch (Exception e) {
			resp.getWriter().println("NO:更新失敗"+e);
			return;
		} finally { 
			pm.close();
			// 失敗時は成功メッセージを出さない
			if (updated) {
				resp.getWriter().println("OK:更新成功　社員番号="+empno);
			}
		}
	}
}
