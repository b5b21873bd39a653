// Puts every AAR dependency on the classpath: unpacks it once into target/aar/<group>_<artifact>/,
// points the artifact at its classes.jar and adds its libs/*.jar. target/aar/aars.txt lists the
// unpacked folders for build/res.py (their res/, R.txt and manifests). An AAR built against the old
// support library (ARouter) gets its classes.jar rewritten to androidx by Jetifier.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def unzip(File zip, File dest) {
    def z = new ZipFile(zip)
    z.entries().each { e ->
        def out = new File(dest, e.name)
        if (e.directory) { out.mkdirs(); return }
        out.parentFile.mkdirs()
        out.withOutputStream { os -> os << z.getInputStream(e) }
    }
    z.close()
}

boolean usesSupportLibrary(File jar) {
    def z = new ZipFile(jar)
    try {
        return z.entries().findAll { it.name.endsWith('.class') }.any { e ->
            new String(z.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/')
        }
    } finally {
        z.close()
    }
}

def base = new File(project.build.directory, 'aar')
base.mkdirs()
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'jar'
handler.language = 'java'
handler.addedToClasspath = true
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def dirs = []
def extra = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(base, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir()
        unzip(a.file, dir)
        stamp.text = a.file.path
    }
    dirs << dir.path
    a.file = new File(dir, 'classes.jar')
    def jetified = new File(dir, 'classes-jetified.jar')
    if (!a.groupId.startsWith('androidx') && !a.groupId.startsWith('com.google') && usesSupportLibrary(a.file)) {
        if (!jetified.exists()) {
            def processor = Processor.getField('Companion').get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, false, false, true, (String) null)
            processor.transform2([new FileMapping(a.file, jetified)] as Set, true, false)
        }
        a.file = jetified
    }
    a.artifactHandler = handler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-' + j.name.replace('.jar', ''), a.version,
                a.scope, 'jar', null, jarHandler)
        x.file = j
        extra << x
    }
}
if (extra) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extra)
    project.artifacts = all
}
new File(base, 'aars.txt').text = dirs.join('\n') + '\n'
