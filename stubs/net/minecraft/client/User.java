// Stand-in for Minecraft 1.21.1's User, not the real game. See README.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
