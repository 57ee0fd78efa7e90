// Stand-in for the ESXi file transfer tool (esxifiletransfer.jar) that the VM template creator
// runs to copy an ISO to a datastore: it uploads a local file over the datastore's HTTP access
// (PUT https://<ip>/folder/<folder>/<file>?dcPath=<datacenter>&dsName=<datastore>, basic
// authentication; the server's certificate is not checked, as the designer's vSphere logins do).
// Only "--transfertype upload --inventoryentity file" is supported. Exit code 0 on success.
// Build: javac -d out EsxiFileTransfer.java && jar cfe esxifiletransfer.jar EsxiFileTransfer -C out .
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class EsxiFileTransfer {
	public static void main(String[] args) throws Exception {
		Map<String, String> options = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			options.put(args[i].replaceFirst("^--", ""), args[i + 1]);
		}
		if (!"upload".equals(options.get("transfertype")) || !"file".equals(options.get("inventoryentity"))) {
			System.err.println("Usage: --transfertype upload --inventoryentity file --ip host --username user --password pw --datacentername dc"
					+ " --datastorename ds --absolutepathtolocalfile path --datastorefolder folder --remotefilename name");
			System.exit(2);
		}
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, new TrustManager[] {new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		}}, null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);

		File file = new File(options.get("absolutepathtolocalfile"));
		URL url = new URL("https://" + options.get("ip") + "/folder/" + options.get("datastorefolder") + "/" + encode(options.get("remotefilename"))
				+ "?dcPath=" + encode(options.get("datacentername")) + "&dsName=" + encode(options.get("datastorename")));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("PUT");
		connection.setDoOutput(true);
		connection.setFixedLengthStreamingMode(file.length());
		connection.setRequestProperty("Content-Type", "application/octet-stream");
		connection.setRequestProperty("Authorization",
				"Basic " + Base64.getEncoder().encodeToString((options.get("username") + ":" + options.get("password")).getBytes("UTF-8")));
		try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
			in.transferTo(out);
		}
		int code = connection.getResponseCode();
		System.out.println("Upload of " + file + " to " + url.getPath() + ": HTTP " + code);
		System.exit(code / 100 == 2 ? 0 : 1);
	}

	private static String encode(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
	}
}
