// Build helper for tools/android-res.sh (run as `java tools/ResTool.java CMD ...`):
//   fixres DIR             rewrites AAPT2-only syntax in a library's res/ so that aapt v1 takes it
//   public RTXT OUT R.java  writes values/public.xml pinning each resource res defines to its R.java id
//                           (attr and anim swap type ids 0x01/0x04, as aapt v1 wants attr first)
//   swap APK RTXT SRCDIR    swaps types 0x01/0x04 back in the apk, R.txt and generated R.java files
//   check RTXT R.java...    fails when a defined resource's id differs from the hand-written R.java
//   rfilter SRCDIR AARDIR   keeps in each library's generated R.java only the names its own R.txt lists
import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.function.UnaryOperator;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Rewrites Android resource sources and build outputs so that the older aapt v1 compiler can build
 * them while the ids stay equal to a checked-in R.java. main sends each command to its own
 * routine, and they share only the id helpers. readRTxt and readRJava turn R.txt and R.java into
 * "type/name" keys with their ids, and swapType exchanges the two type bytes. The numbering
 * swapped into public.xml before a build is undone by swap afterwards, in the apk's binary chunks
 * and in the text files. So check is only meaningful once swap has run on the same R.txt.
 */
public class ResTool {
    /**
     * The two type ids that every command exchanges; ids of any other type pass through unchanged.
     */
    static final int A = 0x01, B = 0x04;

    public static void main(String[] a) throws Exception {
        // The first argument picks the command and the rest are its operands; an unknown command
        // throws.
        switch (a[0]) {
            case "fixres" -> fixRes(Paths.get(a[1]));
            case "public" -> writePublic(Paths.get(a[1]), Paths.get(a[2]), Arrays.copyOfRange(a, 3, a.length));
            case "swap" -> swap(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]));
            case "check" -> check(Paths.get(a[1]), Arrays.copyOfRange(a, 2, a.length));
            case "rfilter" -> rfilter(Paths.get(a[1]), Paths.get(a[2]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    // ---- fixres ----
    static void fixRes(Path res) throws IOException {
        // Files are listed once so that both passes below see the same set.
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // A first pass over every file gathers all macro definitions, because a file may use a
        // macro that is defined in another file.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String t = Files.readString(f);
            Matcher m = macro.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String t = Files.readString(f), o = t;
            String dir = f.getParent().getFileName().toString();
            t = macro.matcher(t).replaceAll("");
            // Inlining repeats so that a macro whose value is itself another macro also resolves,
            // and the limit of five rounds stops a cycle from looping forever. A reference is
            // replaced only when a quote or '<' follows it, so "@macro/m" never replaces the start
            // of "@macro/mm". For example, <macro name="m">@string/x</macro> turns text="@macro/m"
            // into text="@string/x".
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                for (Map.Entry<String, String> e : macros.entrySet())
                    t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                         .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            if (dir.startsWith("values")) {
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only values ending in % or %p match, so 50%p becomes an item with format
                // fraction, while 4dp is left alone.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Both attribute orders are handled: format after name and format before name.
                t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                     .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                // API 30+ framework names that Debian's framework-res.apk (API 29) lacks
                t = t.replaceAll("<item name=\"android:(lStar|windowSplashScreen[A-Za-z]*)\">[^<]*</item>", "");
                t = t.replaceAll("<attr name=\"android:(lStar|windowSplashScreen[A-Za-z]*)\"\\s*/>", "");
                // System colour references become one fixed grey in values files and in other
                // files alike.
                t = t.replaceAll("@android:color/system_[a-z_0-9]+", "#FF808080");
            } else {
                // Outside values directories, every quoted @id/ reference becomes @+id/, so the id
                // is declared wherever it is used.
                t = t.replaceAll("\"@id/", "\"@+id/");
                t = t.replaceAll("android:lStar=\"[^\"]*\"", "");
                t = t.replaceAll("@android:color/system_[a-z_0-9]+", "#FF808080");
            }
            // Only changed files are written, so untouched files keep their timestamps.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    // ---- public ----
    record Res(String type, String name, int id) {}

    static List<Res> readRJava(String... paths) throws IOException {
        List<Res> out = new ArrayList<>();
        // A field is read only if it has exactly the form public static int NAME = value; so int[]
        // arrays and final fields are skipped. Integer.decode accepts both decimal and 0x hex
        // values.
        Pattern cls = Pattern.compile("static final class (\\w+)"), fld = Pattern.compile("public static int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);");
        for (String p : paths) {
            String type = null;
            for (String line : Files.readAllLines(Paths.get(p))) {
                Matcher c = cls.matcher(line);
                // The type is the name of the nearest enclosing "static final class" line seen so
                // far, and fields found before any such line are ignored.
                if (c.find()) type = c.group(1);
                Matcher m = fld.matcher(line);
                if (m.find() && type != null && !type.equals("styleable"))
                    out.add(new Res(type, m.group(1), Integer.decode(m.group(2))));
            }
        }
        return out;
    }

    static Map<String, Integer> readRTxt(Path rtxt) throws IOException {
        Map<String, Integer> m = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] p = l.split(" ", 4);
            // A line must split into exactly four parts: int, type, name and id. Lines starting
            // with int[] fail the first test, and int styleable lines are skipped, so the map
            // holds only plain resources.
            if (p.length == 4 && p[0].equals("int") && !p[1].equals("styleable")) m.put(p[1] + "/" + p[2], Integer.decode(p[3]));
        }
        return m;
    }

    static int swapType(int id) {
        // Only ids of package 0x7f are changed. For example, 0x7f010005 becomes 0x7f040005 and
        // 0x7f040002 becomes 0x7f010002, while 0x01010000 is returned as it was.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        return t == A ? (id & 0xff00ffff) | (B << 16) : t == B ? (id & 0xff00ffff) | (A << 16) : id;
    }

    static void writePublic(Path rtxt, Path out, String[] rjava) throws IOException {
        Map<String, Integer> defined = readRTxt(rtxt);
        Map<String, String> styleNames = new HashMap<>();
        // R.java turns the dots in a style name into underscores, so the dotted name is recovered
        // from the values XML. For example, Theme_App maps back to Theme.App, and when two styles
        // give the same key, the last one found wins.
        try (Stream<Path> s = Stream.concat(Files.walk(Paths.get("src/main/res")), Files.walk(Paths.get("target/aar-x")))) {
            for (Path f : s.filter(p -> p.toString().matches(".*/values[^/]*/[^/]+\\.xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("<style name=\"([^\"]+)\"").matcher(Files.readString(f));
                while (m.find()) styleNames.put(m.group(1).replace('.', '_'), m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Res r : readRJava(rjava)) {
            // Only resources that R.txt reports as defined by this build get pinned. Names found
            // only in R.java are skipped.
            if (!defined.containsKey(r.type + "/" + r.name)) continue;
            String name = r.type.equals("style") ? styleNames.getOrDefault(r.name, r.name) : r.name;
            // An id also gets an explicit declaration next to its public entry.
            if (r.type.equals("id")) sb.append(String.format("  <item type=\"id\" name=\"%s\"/>\n", name));
            // The pinned id is the swapped one, so the built attr ids use the type byte that
            // R.java gives anim, and the other way round.
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", r.type, name, swapType(r.id)));
        }
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("</resources>\n").toString());
    }

    // ---- check ----
    static void check(Path rtxt, String[] rjava) throws IOException {
        Map<String, Integer> defined = readRTxt(rtxt);
        int bad = 0, ok = 0;
        for (Res r : readRJava(rjava)) {
            Integer got = defined.get(r.type + "/" + r.name);
            if (got == null) continue;
            // got is unboxed here, so the comparison is by value.
            if (got != r.id) { System.err.printf("id mismatch %s/%s: R.java 0x%08x, built 0x%08x%n", r.type, r.name, r.id, got); bad++; }
            else ok++;
        }
        System.out.println("ResTool: " + ok + " resources keep their R.java ids");
        // A nonzero exit makes the calling script fail after every mismatch has been listed.
        if (bad > 0) System.exit(1);
    }

    // ---- swap ----
    static void swap(Path apk, Path rtxt, Path srcDir) throws IOException {
        Pattern hex = Pattern.compile("0x7f0([14])([0-9a-fA-F]{4})");
        // Only lowercase 0x7f01 or 0x7f04 followed by four hex digits is rewritten; for example,
        // 0x7f01abcd becomes 0x7f04abcd.
        UnaryOperator<String> fix = s -> hex.matcher(s).replaceAll(m -> "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
        Files.writeString(rtxt, fix.apply(Files.readString(rtxt)));
        if (Files.isDirectory(srcDir)) try (Stream<Path> s = Files.walk(srcDir)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList()))
                Files.writeString(f, fix.apply(Files.readString(f)));
        }
        // The apk is rebuilt into a sibling temp file and then moved over the original, so a
        // failure partway leaves the original apk whole.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] d = in.readAllBytes();
                String n = e.getName();
                if (n.equals("resources.arsc")) swapArsc(d);
                else if (n.endsWith(".xml") && d.length > 8 && d[0] == 3 && d[1] == 0) swapXml(d);
                ZipEntry o = new ZipEntry(n);
                // A STORED entry needs its size and CRC set before the data is written, so both
                // are computed from the patched bytes. All other entries are compressed by
                // default.
                if (n.equals("resources.arsc") || n.startsWith("assets/")) {
                    o.setMethod(ZipEntry.STORED); o.setSize(d.length); o.setCompressedSize(d.length);
                    CRC32 c = new CRC32(); c.update(d); o.setCrc(c.getValue());
                }
                out.putNextEntry(o); out.write(d); out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * The int is read, swapped and written back in place, using the buffer's little-endian order.
     */
    static void fixRef(ByteBuffer b, int pos) { b.putInt(pos, swapType(b.getInt(pos))); }

    static void fixValue(ByteBuffer b, int pos) { // Res_value: size u16, res0 u8, dataType u8, data u32
        int type = b.get(pos + 3) & 0xff;
        // Only these data types hold a resource id. Plain integers, colours and string indexes are
        // left alone, even when they happen to look like 0x7f01xxxx.
        if (type == 1 || type == 2 || type == 7 || type == 8) fixRef(b, pos + 4);
    }

    static void swapArsc(byte[] d) {
        ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        // The walk starts right after the table header and steps over each top-level chunk by its
        // size, patching only package chunks.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) swapPackage(b, pos);
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        int header = b.getShort(pkg + 2) & 0xffff, size = b.getInt(pkg + 4);
        // The type string offset sits past the 8-byte chunk header, the 4-byte package id and the
        // 256-byte name.
        int typeStrings = b.getInt(pkg + 8 + 4 + 256);
        // swap the names of types 1 and 4 in the type string pool
        int sp = pkg + typeStrings, count = b.getInt(sp + 8), spHeader = b.getShort(sp + 2) & 0xffff;
        if (count >= B) {
            // Type ids count from 1, so the offsets for type t sit at slot t-1: slot 0 and slot 3,
            // twelve bytes apart. Swapping the two offsets swaps the type names without moving any
            // string data.
            int i1 = sp + spHeader + 4 * (A - 1), i4 = sp + spHeader + 4 * (B - 1);
            int t = b.getInt(i1); b.putInt(i1, b.getInt(i4)); b.putInt(i4, t);
        }
        int pos = pkg + header;
        while (pos < pkg + size) {
            int type = b.getShort(pos) & 0xffff, csize = b.getInt(pos + 4);
            // Both chunk kinds hold their type id in the byte at offset 8, so both are renumbered.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                b.put(pos + 8, (byte) (id == A ? B : id == B ? A : id));
            }
            if (type == 0x0201) swapTypeChunk(b, pos);
            pos += csize;
        }
    }

    static void swapTypeChunk(ByteBuffer b, int chunk) {
        int header = b.getShort(chunk + 2) & 0xffff;
        int entryCount = b.getInt(chunk + 12), entriesStart = b.getInt(chunk + 16);
        for (int i = 0; i < entryCount; i++) {
            // The entry offset table starts right after the chunk header, and an offset of -1
            // marks an empty slot.
            int off = b.getInt(chunk + header + 4 * i);
            if (off == -1) continue;
            int e = chunk + entriesStart + off;
            int esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            // Flag bit 1 marks a map entry. It has a parent reference, a count and 12-byte pairs,
            // each a name id plus a Res_value, and both parts are swapped. This matters because
            // style items name attrs by id. Any other entry has one Res_value right after its
            // header.
            if ((flags & 1) != 0) {
                fixRef(b, e + 8); // parent
                int n = b.getInt(e + 12), m = e + esize;
                for (int k = 0; k < n; k++, m += 12) { fixRef(b, m); fixValue(b, m + 4); }
            } else fixValue(b, e + esize);
        }
    }

    static void swapXml(byte[] d) {
        ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        // The end is clamped to the array length, so a chunk that claims to be too large cannot
        // push the reads past the data.
        int pos = b.getShort(2) & 0xffff, end = Math.min(b.getInt(4), d.length);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            // Every 4-byte slot of this chunk is an attribute resource id, so the whole body is
            // swapped.
            if (type == 0x0180) for (int p = pos + header; p < pos + size; p += 4) fixRef(b, p);
            if (type == 0x0102) {
                int ext = pos + header, start = b.getShort(ext + 8) & 0xffff, asize = b.getShort(ext + 10) & 0xffff, n = b.getShort(ext + 12) & 0xffff;
                // Attribute starts at the offset given at +8, attributes are spaced by the size
                // given at +10, and +12 gives their count. Each attribute's typed value lies 12
                // bytes into the attribute.
                for (int k = 0; k < n; k++) fixValue(b, ext + start + k * asize + 12);
            }
            pos += size;
        }
    }
    // ---- rfilter ----
    static void rfilter(Path src, Path aars) throws IOException {
        Map<String, Set<String>> names = new HashMap<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars)) {
            for (Path d : ds) {
                // A directory without both R.txt and a manifest package is skipped.
                if (!Files.isRegularFile(d.resolve("R.txt")) || !Files.isRegularFile(d.resolve("AndroidManifest.xml"))) continue;
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
                if (!m.find()) continue;
                // Directories with the same package add to one shared name set.
                Set<String> set = names.computeIfAbsent(m.group(1), k -> new HashSet<>());
                for (String l : Files.readAllLines(d.resolve("R.txt"))) {
                    String[] p = l.split(" ");
                    // Any line with at least three parts counts, so a line such as "int[]
                    // styleable Foo ..." adds styleable/Foo as well.
                    if (p.length >= 3) set.add(p[1] + "/" + p[2]);
                }
            }
        }
        Pattern cls = Pattern.compile("static final class (\\w+) \\{"), fld = Pattern.compile("public static (final )?int(\\[\\])? (\\w+)\\s*=");
        for (Map.Entry<String, Set<String>> e : names.entrySet()) {
            Path f = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            if (!Files.isRegularFile(f)) continue;
            StringBuilder out = new StringBuilder();
            String type = null;
            boolean comment = false, keep = false, inArray = false;
            for (String line : Files.readAllLines(f)) {
                String t = line.trim();
                // The lines that continue an array initializer follow the keep decision of the
                // field that opened it, up to the line ending in "};".
                if (inArray) { if (keep) out.append(line).append('\n'); inArray = !t.endsWith("};"); continue; }
                // Block comments are dropped. A comment that starts and ends on one line clears
                // the flag at once.
                if (comment || t.startsWith("/*")) { comment = !t.endsWith("*/"); continue; }
                Matcher c = cls.matcher(line), m = fld.matcher(line);
                if (c.find()) type = c.group(1);
                if (m.find()) {
                    // A field is kept only if its own library's R.txt lists its type and name.
                    keep = e.getValue().contains(type + "/" + m.group(3));
                    inArray = m.group(2) != null && !t.endsWith("};");
                    if (keep) out.append(line).append('\n');
                } else if (!t.isEmpty()) out.append(line).append('\n');
            }
            Files.writeString(f, out.toString());
        }
    }
}
