// The parcelize compiler plugin (kotlin-parcelize-compiler, needed by @Parcelize) is published only
// for the embeddable compiler, whose IntelliJ classes live under org.jetbrains.kotlin.com.intellij;
// kotlin-maven-plugin runs the plain compiler (com.intellij). This step writes a copy with those
// names mapped back to target/kotlin-plugins/parcelize.jar, which kotlinc loads with -Xplugin, and
// takes the artifact off the project's classpath.
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def shaded = 'org/jetbrains/kotlin/com/intellij/'
def remapper = new Remapper() {
    @Override
    String map(String name) { name.startsWith(shaded) ? name.substring('org/jetbrains/kotlin/'.length()) : name }
}
def plugin = project.artifacts.find { it.artifactId == 'kotlin-parcelize-compiler' }
def out = new File(project.build.directory, 'kotlin-plugins/parcelize.jar')
def stamp = new File(out.path + '.from')
if (!out.exists() || !stamp.exists() || stamp.text != plugin.file.path) {
    out.parentFile.mkdirs()
    def z = new ZipFile(plugin.file)
    new ZipOutputStream(new FileOutputStream(out)).withCloseable { zos ->
        z.entries().each { e ->
            if (e.directory) return
            byte[] bytes = z.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def w = new ClassWriter(0)
                new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0)
                bytes = w.toByteArray()
            }
            zos.putNextEntry(new ZipEntry(e.name))
            zos.write(bytes)
            zos.closeEntry()
        }
    }
    z.close()
    stamp.text = plugin.file.path
}
def all = new LinkedHashSet(project.artifacts)
all.remove(plugin)
project.artifacts = all
