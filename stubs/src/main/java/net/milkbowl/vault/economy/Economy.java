// Stand-in for Vault's Economy service (not the real Vault): balances start at 0, a withdrawal beyond the balance
// is refused, and each deposit and withdrawal is printed.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

/**
 * Vault's Economy is an interface backed by an installed economy plugin; here balances live in a
 * map and each change is printed.
 */
public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public boolean isEnabled() {
        return true;
    }

    public boolean has(String player, double amount) {
        return balances.getOrDefault(player, 0.0) >= amount;
    }

    public EconomyResponse withdrawPlayer(String player, double amount) {
        if (!has(player, amount)) {
            Bukkit.getServer().print("[Economy] " + player + " cannot pay " + amount + ", balance " + balances.getOrDefault(player, 0.0));
            return new EconomyResponse(false);
        }
        double balance = balances.getOrDefault(player, 0.0) - amount;
        balances.put(player, balance);
        Bukkit.getServer().print("[Economy] " + player + " paid " + amount + ", balance " + balance);
        return new EconomyResponse(true);
    }

    public EconomyResponse depositPlayer(String player, double amount) {
        double balance = balances.getOrDefault(player, 0.0) + amount;
        balances.put(player, balance);
        Bukkit.getServer().print("[Economy] " + player + " got " + amount + ", balance " + balance);
        return new EconomyResponse(true);
    }
}
