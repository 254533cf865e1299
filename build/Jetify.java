// Runs Jetifier (com.android.tools.build.jetifier:jetifier-processor, from Maven Central) on one library archive,
// as Android builds do for a library of the support-library era: its classes, layouts and manifest are rewritten
// from android.support.* to androidx.*, by the default mapping that ships in jetifier-core.
// Usage: java -cp <jetifier-processor and its dependencies> build/Jetify.java in.aar out.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // Forward mode, on a library (not the support library itself); a type the map lacks keeps its old name.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
