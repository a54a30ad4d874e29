/*
 * Dispatches a GET by its "mode" parameter, "cond1" to "cond21", to the revCondN method with the
 * same number on a new revBean3, and writes the returned string as an HTML page. Each request
 * builds its own bean, and so its own PersistenceManager, which is closed once the chosen query
 * has produced its string. A mode matching no branch leaves resp empty, and the reply is only a
 * line break.
 */
package erp.emp;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class revServlet3 extends HttpServlet {

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException{
		// The request encoding must be set before the first getParameter call for it to affect how
		// parameters are decoded.
		req.setCharacterEncoding("utf-8");
		// The body is sent as HTML, which is why revBean3 escapes field text before joining it
		// with the "<i>" and "<r>" markers.
		res.setContentType("text/html; charset=utf-8");
		PrintWriter out = res.getWriter();
		String mode = req.getParameter("mode");
		String resp = "";
		revBean3 rev3 = new revBean3();
		if (mode.equals("cond1")) {
			resp = rev3.revCond1();
		} else
		if (mode.equals("cond2")) {
			resp = rev3.revCond2();
		} else
		if (mode.equals("cond3")) {
			resp = rev3.revCond3();
		} else
		if (mode.equals("cond4")) {
			resp = rev3.revCond4();
		} else
		if (mode.equals("cond5")) {
			resp = rev3.revCond5();
		} else
		if (mode.equals("cond6")) {
			resp = rev3.revCond6();
		} else
		if (mode.equals("cond7")) {
			resp = rev3.revCond7();
		} else
		if (mode.equals("cond8")) {
			resp = rev3.revCond8();
		} else
		if (mode.equals("cond9")) {
			resp = rev3.revCond9();
		} else
		if (mode.equals("cond10")) {
			resp = rev3.revCond10();
		} else
		if (mode.equals("cond11")) {
			resp = rev3.revCond11();
		} else
		if (mode.equals("cond12")) {
			resp = rev3.revCond12();
		} else
		if (mode.equals("cond13")) {
			resp = rev3.revCond13();
		} else
		if (mode.equals("cond14")) {
			resp = rev3.revCond14();
		} else
		if (mode.equals("cond15")) {
			resp = rev3.revCond15();
		} else
		if (mode.equals("cond16")) {
			resp = rev3.revCond16();
		} else
		if (mode.equals("cond17")) {
			resp = rev3.revCond17();
		} else
		if (mode.equals("cond18")) {
			resp = rev3.revCond18();
		} else
		if (mode.equals("cond19")) {
			resp = rev3.revCond19();
		} else
		if (mode.equals("cond20")) {
			resp = rev3.revCond20();
		} else
		if (mode.equals("cond21")) {
			resp = rev3.revCond21();
		}
		// Safe to close here because the bean has already turned the query results into a String,
		// and nothing after this line reads from the datastore.
		rev3.pm.close();
		out.println(resp);
		out.flush();
		out.close();
	}
}
