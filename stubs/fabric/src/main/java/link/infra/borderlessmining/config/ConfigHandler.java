// Stand-in for Borderless Mining's ConfigHandler: an enabled flag with a pending change, saved to
// config/borderlessmining.properties.
package link.infra.borderlessmining.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;

public final class ConfigHandler {
    private static ConfigHandler instance;
    private boolean enabled;
    private Boolean pendingEnabled;

    public static ConfigHandler getInstance() {
        if (instance == null) {
            instance = new ConfigHandler();
            try {
                instance.enabled = Files.exists(file()) && Files.readString(file()).contains("enabled=true");
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return instance;
    }

    public boolean isEnabledOrPending() {
        return pendingEnabled != null ? pendingEnabled : enabled;
    }

    public void setEnabledPending(boolean enabled) {
        this.pendingEnabled = enabled;
    }

    public void save() {
        if (pendingEnabled != null) {
            enabled = pendingEnabled;
            pendingEnabled = null;
        }
        try {
            Files.createDirectories(file().getParent());
            Files.write(file(), List.of("enabled=" + enabled));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static Path file() {
        return class_310.method_1551().gameDir().resolve("config/borderlessmining.properties");
    }
}
