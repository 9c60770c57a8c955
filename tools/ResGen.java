import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Build step: writes public.xml (every resource that res defines, pinned to R.java's number)
 * and ids.xml (every R.id name) so that aapt gives each resource the number the code uses.
 * Usage: java tools/ResGen.java R.java resDir outValuesDir
 */
public class ResGen {
    static final Map<String, Map<String, Integer>> R = new TreeMap<>();
    static final Map<String, Map<String, String>> DEFINED = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        String src = Files.readString(new File(args[0]).toPath());
        Matcher type = Pattern.compile("static final class (\\w+) \\{([^}]*)\\}").matcher(src);
        while (type.find()) {
            Map<String, Integer> names = R.computeIfAbsent(type.group(1), k -> new LinkedHashMap<>());
            Matcher field = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);").matcher(type.group(2));
            while (field.find()) {
                String v = field.group(2);
                names.put(field.group(1), v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v));
            }
        }
        File[] dirs = new File(args[1]).listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            if (!dir.isDirectory()) continue;
            String t = dir.getName().split("-")[0];
            for (File f : dir.listFiles()) {
                if (t.equals("values")) {
                    values(f);
                } else {
                    define(t, f.getName().replaceAll("\\..*$", ""));
                }
            }
        }
        boolean missing = false;
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : R.getOrDefault("id", Map.of()).keySet()) {
            ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            define("id", id);
        }
        for (Map.Entry<String, Map<String, String>> e : DEFINED.entrySet()) {
            for (Map.Entry<String, String> n : e.getValue().entrySet()) {
                Integer number = R.getOrDefault(e.getKey(), Map.of()).get(n.getKey());
                if (number == null) {
                    System.err.println("ResGen: " + e.getKey() + "/" + n.getValue() + " is not in R.java");
                    missing = true;
                    continue;
                }
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", e.getKey(), n.getValue(), number));
            }
        }
        write(new File(args[2], "public.xml"), pub.append("</resources>\n"));
        write(new File(args[2], "ids.xml"), ids.append("</resources>\n"));
        if (missing) {
            System.exit(1); // aapt would give such a resource a number that R.java gives another
        }
    }

    static void define(String type, String name) {
        DEFINED.computeIfAbsent(type, k -> new TreeMap<>()).put(name.replace('.', '_'), name);
    }

    static void values(File f) throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            Element e = (Element) nodes.item(i);
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            switch (tag) {
                case "string-array": case "integer-array": case "array": define("array", name); break;
                case "item": define(e.getAttribute("type"), name); break;
                case "declare-styleable":
                    NodeList attrs = e.getElementsByTagName("attr");
                    for (int j = 0; j < attrs.getLength(); j++) {
                        String a = ((Element) attrs.item(j)).getAttribute("name");
                        if (!a.startsWith("android:")) define("attr", a);
                    }
                    break;
                case "eat-comment": case "public": break;
                default: define(tag, name);
            }
        }
    }

    static void write(File f, CharSequence text) throws IOException {
        Files.writeString(f.toPath(), text, StandardCharsets.UTF_8);
    }
}
