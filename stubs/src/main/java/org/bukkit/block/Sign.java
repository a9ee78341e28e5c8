package org.bukkit.block;

/** Stand-in for Bukkit's Sign: four lines of text. */
public class Sign extends BlockState {
    private final String[] lines = {"", "", "", ""};

    public Sign() {
        super(null);
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }
}
