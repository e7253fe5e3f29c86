/*
 * Copies each entry of a jar into a folder and rewrites class files so that type names starting
 * with a listed android/support prefix start with the mapped replacement. main streams the jar one
 * entry at a time, and readAll drains the current entry. ASM's ClassRemapper passes every internal
 * name in a class through the anonymous Remapper, which checks PREFIXES in insertion order. Other
 * entries are copied byte for byte, and every file keeps its original entry path.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What Gradle's jetifier does for an AAR built against the old support library: unpacks its
 * classes.jar into a classes folder with the android.support names moved to androidx.
 * Usage: java -cp <asm jars> build/Jetify.java <classes.jar> <classes dir>
 */
public class Jetify {
    /**
     * The map is linked, so lookup follows insertion order and the first matching key wins. The
     * ViewPager entry must stay above the broader android/support/v4/view/ entry, or
     * android/support/v4/view/ViewPager would become androidx/core/view/ViewPager.
     */
    static final Map<String, String> PREFIXES = new LinkedHashMap<>();

    static {
        PREFIXES.put("android/support/annotation/", "androidx/annotation/");
        PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PREFIXES.put("android/support/v4/app/", "androidx/fragment/app/");
        PREFIXES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PREFIXES.put("android/support/v4/view/", "androidx/core/view/");
        PREFIXES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[1]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Keys are plain prefixes, so nested types match too:
                        // android/support/v7/widget/RecyclerView$Adapter becomes
                        // androidx/recyclerview/widget/RecyclerView$Adapter.
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                return name;
            }
        };
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Paths.get(args[0])))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Directories need no file of their own because parents are created for each
                // entry, and the jar manifest is left out.
                if (entry.isDirectory() || entry.getName().equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                // ZipInputStream reports end of stream at the end of the current entry, so this
                // reads exactly one entry.
                byte[] bytes = readAll(zip);
                if (entry.getName().endsWith(".class")) {
                    // Flag 0 makes the writer compute neither frames nor max stack and locals. It
                    // writes the remapped values passed through from the reader, which is enough
                    // when only names change.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                Path target = out.resolve(entry.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }
}
