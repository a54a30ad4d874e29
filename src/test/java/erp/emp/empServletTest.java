/*
 * Runs the web application from src/main/webapp in an embedded Jetty server and checks the
 * servlets' text replies over HTTP against sample employees 1001 to 1007. One server is started
 * before all tests and stopped after them, and every helper builds its URL from the shared base
 * field, so the helpers work only after start has run. Replies hold records split by <r> and
 * fields split by <i>, and the tests compare employee numbers, status lines and the result of one
 * update sent by many concurrent requests.
 */
package erp.emp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** web.xmlのとおりにサーブレットを組み込みJettyで動かし、サンプルデータに対して照会・更新を試す。 */
public class empServletTest {
	static Server server;
	static String base;

	@BeforeClass
	public static void start() throws Exception {
		WebAppContext ctx = new WebAppContext("src/main/webapp", "/");
		// Makes the webapp ask the parent class loader first, so classes on the test classpath
		// take precedence over the webapp's own.
		ctx.setParentLoaderPriority(true);
		// Port 0 lets the system pick a free port, and the real port is read back from the
		// connector after start.
		server = new Server(0);
		server.setHandler(ctx);
		server.start();
		base = "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/";
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	static String read(HttpURLConnection con) throws IOException {
		// Waits up to 20 seconds for the reply, then decodes the body as UTF-8 and trims it, so a
		// trailing newline does not affect equality checks.
		con.setReadTimeout(20000);
		try (InputStream in = con.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}

	static String get(String path) throws IOException {
		return read((HttpURLConnection)new URL(base + path).openConnection());
	}

	static String post(String path, String... pairs) throws IOException {
		String body = "";
		// Arguments alternate name and value, so an odd count throws on the missing value, and
		// only the values are URL-encoded; for example ("sex","1","depart","301") gives
		// sex=1&depart=301.
		for (int i = 0; i < pairs.length; i += 2) {
			body += (i == 0 ? "" : "&") + pairs[i] + "=" + URLEncoder.encode(pairs[i + 1], "UTF-8");
		}
		HttpURLConnection con = (HttpURLConnection)new URL(base + path).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		try (OutputStream out = con.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return read(con);
	}

	/** 一覧の各レコードの社員番号を空白区切りで返す。順序を問わない一覧は並べ替える。 */
	static String empnos(String list, boolean sort) {
		// For "1002<i>A<r>1003<i>B" the records are 1002<i>A and 1003<i>B, and keeping the first
		// field of each gives "1002 1003".
		String[] recs = list.split("<r>");
		for (int i = 0; i < recs.length; i++) {
			recs[i] = recs[i].split("<i>")[0];
		}
		if (sort) {
			Arrays.sort(recs);
		}
		return String.join(" ", recs);
	}

	@Test
	public void revEmpByEmpno() throws IOException {
		String emp = get("revEmpServlet3?empno=1001");
		assertTrue(emp, emp.startsWith("山田太郎<i>1958-04-12<i>1<i>101<i>総務課<i>") && emp.endsWith("<i>従業員番号=1001"));
		assertEquals("NO<i>:参照失敗=9999", get("revEmpServlet3?empno=9999"));
	}

	@Test
	public void revByDepart() throws IOException {
		// The reply carries the record list on its first line and a YES line with the requested
		// department on its second.
		String[] eq = get("revCnd1Servlet3?depart=102").split("\n");
		assertEquals("1002 1003", empnos(eq[0], true));
		assertEquals("YES102", eq[1].trim());
		String[] ge = get("revCnd2Servlet3?depart=150").split("\n");
		assertEquals("1004 1005 1006 1007", empnos(ge[0], true));
		assertEquals("YES150", ge[1].trim());
		assertEquals("NO<i>:参照失敗", get("revCnd1Servlet3?depart=999"));
		assertEquals("NO<i>:参照失敗", get("revCnd2Servlet3?depart=999"));
	}

	@Test
	public void revFixedQueries() throws IOException {
		// 並び順を指定しない照会
		List<String> unordered = Arrays.asList("cond1", "cond2", "cond11", "cond12", "cond15", "cond16", "cond17", "cond18");
		String all = "1001 1002 1003 1004 1005 1006 1007";
		String byBdate = "1001 1003 1006 1002 1004 1007 1005";
		String byDepartBdateDesc = "1001 1002 1003 1005 1004 1007 1006";
		String[][] cases = {
			{"cond1", all}, {"cond2", all},
			{"cond3", byBdate}, {"cond4", byBdate},
			{"cond5", "1005 1007 1004 1002 1006 1003 1001"}, {"cond6", "1005 1007 1004 1002 1006 1003 1001"},
			{"cond7", byDepartBdateDesc}, {"cond8", byDepartBdateDesc},
			{"cond9", "1005 1004 1007 1006"}, {"cond10", "1005 1004 1007 1006"},
			{"cond11", "1002 1003"}, {"cond12", "1002 1003"},
			{"cond13", "1002 1003"}, {"cond14", "1002 1003"},
			{"cond15", "1004 1005 1006 1007"}, {"cond16", "1004 1005 1006 1007"},
			{"cond17", "1005 1007"}, {"cond18", "1005 1007"},
			{"cond19", "1003 1004"}, {"cond20", "1003 1004"}, {"cond21", "1003 1004"},
		};
		for (String[] c : cases) {
			// The mode name serves as the assertion message, and sorting applies only to modes in
			// the unordered list, so every other mode must return its employees in exactly the
			// listed order.
			assertEquals(c[0], c[1], empnos(get("revServlet3?mode=" + c[0]), unordered.contains(c[0])));
		}
	}

	@Test
	public void updEmp() throws Exception {
		// 先に照会しておき、更新後の照会が古い値を返さないことを確かめる
		assertTrue(get("revEmpServlet3?empno=1006").startsWith("伊藤健一<i>"));
		// 同時に届いた更新がどれも成功すること
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<String>> results = new ArrayList<>();
		// Sixteen identical updates run on eight threads, so several of them reach the server at
		// the same time.
		for (int i = 0; i < 16; i++) {
			results.add(pool.submit(() -> post("updEmpServlet3",
				"empno", "1006", "empname", "伊藤<健二>", "bdate", "1971-07-07", "sex", "1", "depart", "301", "section", "生産管理課")));
		}
		// Future.get waits for each request and rethrows its failure, and every reply must report
		// success.
		for (Future<String> r : results) {
			assertEquals("OK:更新成功　社員番号=1006", r.get());
		}
		pool.shutdown();
		// The record must now carry the new values, with the angle brackets in the name left as
		// they are in this plain reply.
		String emp = get("revEmpServlet3?empno=1006");
		assertTrue(emp, emp.startsWith("伊藤<健二><i>1971-07-07<i>1<i>301<i>生産管理課<i>"));
		assertTrue(emp, !emp.contains("Apr 01 09:00:00"));
		// HTMLの一覧では氏名の記号をそのまま出さない
		assertTrue(get("revServlet3?mode=cond1").contains("1006<i>伊藤&lt;健二&gt;<i>"));
		// Employee 9999 is not in the sample data, so this update is expected to report failure.
		assertTrue(post("updEmpServlet3",
			"empno", "9999", "empname", "x", "bdate", "1999-09-09", "sex", "1", "depart", "101", "section", "x")
			.startsWith("NO:更新失敗"));
	}
}
