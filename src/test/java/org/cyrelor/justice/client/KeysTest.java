package org.cyrelor.justice.client;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import net.minecraft.class_1041;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Keys read through GLFW: real key presses in a real window, under a display (xvfb-run). */
class KeysTest {
    private static long window;

    @BeforeAll
    static void openWindow() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null, "needs a display: run under xvfb-run");
        assumeTrue(GLFW.glfwInit());
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        window = GLFW.glfwCreateWindow(1920, 1080, "Justice test", 0, 0);
        assertNotEquals(0, window);
        TestHost.start(Files.createTempDirectory("justice-keys"), new class_1041(window, 1920, 1080, 2));
        xdotool("mousemove", "100", "100");
    }

    @AfterAll
    static void closeWindow() {
        if (window != 0) GLFW.glfwDestroyWindow(window);
    }

    private static void xdotool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = "xdotool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /** Holds the key down until GLFW reports it, runs one tick, then lets it go. */
    private static void pressForOneTick(String keysym, int glfwKey) throws Exception {
        xdotool("keydown", keysym);
        for (int i = 0; i < 100 && GLFW.glfwGetKey(window, glfwKey) != GLFW.GLFW_PRESS; i++) {
            Thread.sleep(20);
            GLFW.glfwPollEvents();
        }
        TestHost.tick(1);
        xdotool("keyup", keysym);
        for (int i = 0; i < 100 && GLFW.glfwGetKey(window, glfwKey) == GLFW.GLFW_PRESS; i++) {
            Thread.sleep(20);
            GLFW.glfwPollEvents();
        }
        TestHost.tick(1);
    }

    @Test
    void menuKeyOpensTheHubAndTheWaypointKeyTheWaypointList() throws Exception {
        pressForOneTick("Shift_R", GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertInstanceOf(HubScreen.class, TestHost.screen());

        // The waypoint key does nothing while a screen is open, then opens the list.
        TestHost.join("Keys");
        pressForOneTick("m", GLFW.GLFW_KEY_M);
        assertInstanceOf(HubScreen.class, TestHost.screen());
        TestHost.key(256);
        assertNull(TestHost.screen());
        pressForOneTick("m", GLFW.GLFW_KEY_M);
        assertInstanceOf(WaypointScreen.class, TestHost.screen());
        // and the menu key, held for a capital letter, leaves the open screen alone
        pressForOneTick("Shift_R", GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertInstanceOf(WaypointScreen.class, TestHost.screen());
    }
}
