// Stand-in for Vault's Economy service (not the real Vault): balances start at 0 and each withdrawal is printed.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public boolean isEnabled() {
        return true;
    }

    public void withdrawPlayer(String player, double amount) {
        double balance = balances.getOrDefault(player, 0.0) - amount;
        balances.put(player, balance);
        Bukkit.getServer().print("[Economy] " + player + " paid " + amount + ", balance " + balance);
    }
}
