/*
 * Android build steps that plain Maven lacks, run by exec-maven-plugin as `java build/Build.java <target dir>`:
 * 1. unpack the AARs (listed in target/aars.txt by maven-dependency-plugin): their classes go into target/classes,
 *    their res into a copy rewritten for Debian's aapt 10;
 * 2. aapt makes R for ru.obterel.android, an R for each library package (its classes extend the app's), and the
 *    resource apk that Robolectric reads (com/android/tools/test_config.properties on the test classpath);
 * 3. src/main/java minus the entries of build/excludes.txt is copied to target/src-main, stubs/ to target/src-stubs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Build {
    static final String APP_PACKAGE = "ru.obterel.android";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path target, base;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        base = target.getParent();
        List<Path> aars = new ArrayList<>();
        // aars.txt holds one line of paths joined by the platform path separator; empty pieces,
        // such as one after a trailing separator, are skipped.
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator))
            if (!p.isBlank()) aars.add(Paths.get(p.trim()));
        // Sorting makes the stamp independent of the order Maven lists the AARs in, so an
        // unchanged set does not force a fresh unpack; it also fixes which AAR's class wins a name
        // clash in target/classes (the last one written).
        Collections.sort(aars);
        Set<String> frameworkAttrs = frameworkAttrs();
        Path aarDir = target.resolve("aar");
        String stamp = aars.toString();
        Path stampFile = aarDir.resolve("stamp");
        Map<String, Path> libRes = new LinkedHashMap<>();
        Set<String> libPackages = new TreeSet<>();
        // Everything is unpacked again when the AAR list changed or target/classes/META-INF is
        // gone, which is where the unpacked .kotlin_module files live.
        boolean fresh = !Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)
                || !Files.exists(target.resolve("classes/META-INF"));
        // Clearing aar/ also drops rewritten res of AARs no longer listed, together with the old
        // stamp.
        if (fresh) deleteTree(aarDir);
        Set<String> newAttrs = new TreeSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // When not fresh, the AAR dirs from the earlier run are reused as they are: only their
            // manifests and rewritten res are read.
            if (fresh) {
                unzip(aar, dir);
                for (Path jar : jarsOf(dir)) unzipClasses(jar, target.resolve("classes"), name);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) rewriteRes(res, aarDir.resolve("res").resolve(name), frameworkAttrs, newAttrs);
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                // The first package= in the manifest counts; the app's own package gets no extra
                // R, and the set keeps a package shared by several AARs once.
                if (m.find() && !m.group(1).equals(APP_PACKAGE)) libPackages.add(m.group(1));
            }
            Path res = aarDir.resolve("res").resolve(name);
            if (Files.isDirectory(res)) libRes.put(name, res);
        }
        if (fresh) {
            StringBuilder sb = new StringBuilder("<resources>\n");
            // Each android: attr the framework lacks becomes an app attr named android_<name> that
            // takes any format, so the renamed styleable entries resolve.
            for (String a : newAttrs) sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
            Files.createDirectories(aarDir.resolve("res/zz-attrs/values"));
            Files.writeString(aarDir.resolve("res/zz-attrs/values/attrs.xml"), sb.append("</resources>\n").toString());
            // The stamp is written last, so a run that fails midway leaves none and the next run
            // unpacks afresh.
            Files.writeString(stampFile, stamp);
        }
        // zz-attrs is kept from the fresh run and added on every run, after all library res.
        libRes.put("zz-attrs", aarDir.resolve("res/zz-attrs"));
        syncSources(base.resolve("src/main/java"), target.resolve("src-main"), excludes());
        syncSources(base.resolve("stubs"), target.resolve("src-stubs"), List.of());
        aapt(libRes.values());
        libraryRs(libPackages);
        testConfig();
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so aapt cannot block on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Set<String> attrs = new HashSet<>();
        // Only public framework attrs count: 0x40000000 is the public flag of a resource spec.
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x40000000").matcher(out);
        while (m.find()) attrs.add(m.group(1));
        // An empty set would make every android: attr look unknown, so all of them would be
        // renamed or dropped.
        if (attrs.isEmpty()) throw new IllegalStateException("aapt dump of " + FRAMEWORK + " gave no attrs:\n" + out);
        return attrs;
    }

    static List<String> excludes() throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(base.resolve("build/excludes.txt"))) {
            l = l.strip();
            // Blank lines and lines starting with # are skipped; entries are paths relative to
            // src/main/java.
            if (!l.isEmpty() && !l.startsWith("#")) out.add(l);
        }
        return out;
    }

    /** Mirrors src into dst minus excluded paths (a file, a folder, or a glob), touching only what changed. */
    static void syncSources(Path src, Path dst, List<String> excludes) throws IOException {
        List<PathMatcher> globs = new ArrayList<>();
        Set<String> exact = new HashSet<>();
        for (String e : excludes) {
            // A glob is matched against the whole relative path, and * does not cross directories,
            // so "*.kt" matches top-level files only; other entries name a file or folder, with a
            // trailing slash ignored.
            if (e.contains("*")) globs.add(FileSystems.getDefault().getPathMatcher("glob:" + e));
            else exact.add(e.replaceAll("/$", ""));
        }
        Set<Path> keep = new HashSet<>();
        if (Files.isDirectory(src)) {
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = src.relativize(f).toString();
                    // Only .kt and .java files are mirrored; anything else under src is left out
                    // of dst.
                    if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                    boolean skip = globs.stream().anyMatch(g -> g.matches(Paths.get(rel)));
                    // Parent folders are tried too, so the entry "a/b" excludes a/b/C.kt.
                    for (Path q = Paths.get(rel); q != null && !skip; q = q.getParent()) skip = exact.contains(q.toString());
                    if (skip) continue;
                    Path d = dst.resolve(rel);
                    keep.add(d);
                    // Sizes are compared first, so the files are read only when their sizes match;
                    // unchanged files keep their timestamps.
                    if (!Files.exists(d) || Files.size(d) != Files.size(f) || !Arrays.equals(Files.readAllBytes(d), Files.readAllBytes(f))) {
                        Files.createDirectories(d.getParent());
                        Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        if (Files.isDirectory(dst)) {
            try (Stream<Path> s = Files.walk(dst)) {
                // Files in dst that no longer come from src (deleted or newly excluded) are
                // removed; empty folders stay.
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
            }
        }
        // dst always exists afterwards, even when src does not.
        Files.createDirectories(dst);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose names lead outside dir, for example through "../", are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) Files.createDirectories(out);
                else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        return jars;
    }

    static void unzipClasses(Path jar, Path classes, String owner) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Jar signatures and manifests describe a single jar, not the merged classes dir,
                // so they are left out.
                if (e.isDirectory() || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA") || n.equals("META-INF/MANIFEST.MF")) continue;
                // The AAR name is added so modules with the same file name do not overwrite each
                // other: META-INF/core.kotlin_module from core-1.0.aar becomes
                // META-INF/core_core_1_0.kotlin_module.
                if (n.endsWith(".kotlin_module")) n = n.replace(".kotlin_module", "_" + owner.replaceAll("\\W", "_") + ".kotlin_module");
                Path out = classes.resolve(n).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)$");

    /** Copies an AAR's res, rewritten into what aapt 10 (framework API 29) takes. */
    static void rewriteRes(Path res, Path out, Set<String> fw, Set<String> newAttrs) throws IOException {
        // Macros are collected from every XML file first, because a reference may sit in a
        // different file than its definition.
        Map<String, String> macros = new HashMap<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
                String dn = d.getFileName().toString();
                Matcher v = QUALIFIER_V.matcher(dn);
                // Folders qualified above v29 are skipped whole ("values-v31" goes, "values-v29"
                // stays).
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path o = out.resolve(dn).resolve(f.getFileName().toString());
                        Files.createDirectories(o.getParent());
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
                        String x = Files.readString(f);
                        x = rewriteXml(x, dn, macros, fw, newAttrs);
                        Files.writeString(o, x);
                    }
                }
            }
        }
    }

    static String rewriteXml(String x, String dir, Map<String, String> macros, Set<String> fw, Set<String> newAttrs) {
        // Three rounds resolve macros nested up to three deep; an unknown name becomes @null.
        for (int i = 0; i < 3 && x.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(x);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
            m.appendTail(sb);
            x = sb.toString();
        }
        // Macro definitions are removed once their references are expanded.
        x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        if (dir.startsWith("values")) {
            x = x.replaceAll("<id name=", "<item type=\"id\" name=");
            // A percentage dimen becomes a fraction item: <dimen name="w">50%</dimen> turns into
            // <item type="dimen" name="w" format="fraction">50%</item>.
            x = x.replaceAll("<dimen name=\"([^\"]+)\">(-?[\\d.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            // declare-styleable: framework attrs take no format; those newer than API 29 become app attrs of the same R name
            Matcher m = Pattern.compile("<attr ([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>").matcher(x);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String a = m.group(2);
                // format is dropped wherever it stood; the other attributes are kept in their
                // order.
                String rest = (m.group(1) + m.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "").strip();
                rest = rest.isEmpty() ? "" : " " + rest;
                // group(4) keeps the "/" of a self-closing tag.
                if (fw.contains(a)) m.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"android:" + a + "\"" + rest + m.group(4) + ">"));
                else {
                    newAttrs.add(a);
                    m.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"android_" + a + "\"" + rest + m.group(4) + ">"));
                }
            }
            m.appendTail(sb);
            x = sb.toString();
            // style items naming framework attrs newer than API 29 are dropped
            x = dropNewer(x, Pattern.compile("<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>"), fw);
            x = dropNewer(x, Pattern.compile("<item name=\"android:(\\w+)\"[^>]*/>"), fw);
        } else {
            // Every @id/ reference also declares the id, so an id first referenced in this file
            // exists.
            x = x.replace("\"@id/", "\"@+id/");
            // Attributes that name framework attrs missing from fw are removed together with the
            // whitespace before them.
            x = dropNewer(x, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), fw);
        }
        return x;
    }

    static String dropNewer(String x, Pattern p, Set<String> fw) {
        Matcher m = p.matcher(x);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, fw.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static void aapt(Collection<Path> libRes) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        // Clearing gen removes R files of library packages no longer present.
        deleteTree(gen);
        Files.createDirectories(gen);
        // --auto-add-overlay lets library res add resources that the app res does not declare.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--min-sdk-version", "21", "--target-sdk-version", "34", "--no-version-vectors",
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + out);
        // library code reads R fields that are not constants: the app's R classes are opened up for the library Rs
        Path r = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // Only the class declarations change; the fields stay as aapt wrote them.
        String s = Files.readString(r).replace("public final class R", "public class R")
                .replaceAll("public static final class (\\w+)", "public static class $1");
        Files.writeString(r, s);
    }

    static void libraryRs(Set<String> packages) throws IOException {
        Path gen = target.resolve("generated-sources/r");
        String appR = Files.readString(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        // This only finds the nested classes after aapt() has made them non-final, so libraryRs
        // must run after it.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(appR);
        List<String> kinds = new ArrayList<>();
        while (m.find()) kinds.add(m.group(1));
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
            // Each library R.<kind> extends the app's, so library code reading R.string.x gets the
            // app's field through inheritance.
            for (String k : kinds) sb.append("  public static final class ").append(k).append(" extends ").append(APP_PACKAGE).append(".R.").append(k).append(" {}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
    }

    static void testConfig() throws IOException {
        // Written under test-classes, where Robolectric finds it on the test classpath.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Path assets = base.resolve("src/main/assets");
        // The paths are absolute because target was made absolute in main.
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        // A missing tree is a no-op.
        if (!Files.exists(p)) return;
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            // Folders are deleted after their contents.
            public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}
