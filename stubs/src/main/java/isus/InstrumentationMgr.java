/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: transactions are recorded to a local XML trail file in the
 * working directory and never uploaded.
 */
package isus;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Appends each transaction to the trail file "<product code without braces and dashes>.trl". */
public class InstrumentationMgr implements IInstrumentationMgr {
	public static File getTrailFile(String productCode) {
		return new File(productCode.replaceAll("[{}-]", "").toUpperCase() + ".trl");
	}

	public void logTransaction(String productCode, String category, String subKey, Integer type, String data) {
		synchronized (InstrumentationMgr.class) {
			try {
				File file = getTrailFile(productCode);
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc;
				if (file.exists()) {
					doc = builder.parse(file);
				} else {
					doc = builder.newDocument();
					doc.appendChild(doc.createElement("Transactions"));
				}
				Element txn = doc.createElement("Transaction");
				txn.setAttribute("category", category);
				txn.setAttribute("subKey", subKey);
				txn.setAttribute("type", String.valueOf(type));
				txn.setAttribute("time", String.valueOf(System.currentTimeMillis()));
				txn.setTextContent(data);
				doc.getDocumentElement().appendChild(txn);
				TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
			} catch (Exception e) {
				throw new RuntimeException("Cannot record the transaction: " + e.getMessage(), e);
			}
		}
	}

	/** There is no server: the transactions stay in the trail file. */
	public void uploadTransactions(String productCode) {
	}
}
