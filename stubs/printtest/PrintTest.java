// Stand-in for the Windows print program C:\printdesigner\PrintTest.exe that PrintListener runs
// with [{"receiptType":<type>}] and a folder: instead of printing <folder>/<type>.xml it writes
// <folder>/printed.txt, one line per FIELD: its NAME, then NAME=value of each PARAM, tab-separated.
package printtest;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PrintTest {
	public static void main(String[] args) throws Exception {
		Matcher type = Pattern.compile("receiptType\\D*(\\d+)").matcher(args[0]);
		if (!type.find()) {
			throw new IllegalArgumentException("no receiptType in " + args[0]);
		}
		File template = new File(args[1], type.group(1) + ".xml");
		NodeList fields = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(template)
				.getElementsByTagName("FIELD");
		try (PrintWriter out = new PrintWriter(new File(args[1], "printed.txt"), StandardCharsets.UTF_8)) {
			for (int i = 0; i < fields.getLength(); i++) {
				Element field = (Element) fields.item(i);
				StringBuilder line = new StringBuilder(field.getAttribute("NAME"));
				NodeList params = field.getElementsByTagName("PARAM");
				for (int j = 0; j < params.getLength(); j++) {
					Element param = (Element) params.item(j);
					line.append('\t').append(param.getAttribute("NAME")).append('=').append(param.getTextContent());
				}
				out.println(line);
			}
		}
	}
}
