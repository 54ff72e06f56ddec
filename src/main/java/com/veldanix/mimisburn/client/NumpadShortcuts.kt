package com.veldanix.mimisburn.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_3675
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW

/**
 * SISTEMA DE ATALHOS POR TECLADO:
 *
 * Enquanto a tecla CTRL estiver pressionada, apertar um número (do teclado numérico
 * ou da linha de números) executa um comando automaticamente.
 *
 * MAPEAMENTO DE TECLAS:
 * - Números 0-9 (teclado numérico e normais) são mapeados para comandos específicos
 * - Cada vez que você aperta a tecla, o comando é enviado para o servidor
 * - Uma mensagem de confirmação aparece sobre o jogo mostrando qual atalho foi ativado
 *
 * ANTI-SPAM (evitar múltiplos disparos):
 * - Se você segurar a tecla (não soltar), o comando não será executado novamente
 * - Você precisa soltar a tecla e apertar novamente para executar o comando outra vez
 * - Soltar o CTRL também libera todas as teclas
 *
 * COMANDOS DISPONÍVEIS:
 * - 1 = /warp safari
 * - 2 = /warp regenerar
 * - 3 = /rtp
 * - 4 = /kits
 * - 5 = /raids
 * - 6 = /spawn
 * - 7 = /loja
 * - 8 = /gts
 * - 9 = /warps
 * - 0 = /menu
 *
 * Os comandos são guardados e enviados sem a barra /.
 */
@Environment(EnvType.CLIENT)
class NumpadShortcuts : ClientModInitializer {
    // Mapa que liga cada tecla numérica ao comando correspondente
    // GLFW.GLFW_KEY_KP_1 = número um do teclado numérico, GLFW.GLFW_KEY_1 = número um normal
    private val keyCommandMap: Map<Int, String> = mapOf(
        GLFW.GLFW_KEY_KP_1 to "warp safari",      // Numpad 1 = IR PARA SAFARI
        GLFW.GLFW_KEY_1 to "warp safari",          // Número 1 normal = IR PARA SAFARI
        GLFW.GLFW_KEY_KP_2 to "warp regenerar",   // Numpad 2 = IR PARA REGENERAR
        GLFW.GLFW_KEY_2 to "warp regenerar",       // Número 2 normal = IR PARA REGENERAR
        GLFW.GLFW_KEY_KP_3 to "rtp",              // Numpad 3 = TELEPORTE ALEATÓRIO
        GLFW.GLFW_KEY_3 to "rtp",                  // Número 3 normal = TELEPORTE ALEATÓRIO
        GLFW.GLFW_KEY_KP_4 to "kits",             // Numpad 4 = ABRIR MENU DE KITS
        GLFW.GLFW_KEY_4 to "kits",                 // Número 4 normal = ABRIR MENU DE KITS
        GLFW.GLFW_KEY_KP_5 to "raids",            // Numpad 5 = ABRIR MENU DE RAIDS
        GLFW.GLFW_KEY_5 to "raids",                // Número 5 normal = ABRIR MENU DE RAIDS
        GLFW.GLFW_KEY_KP_6 to "spawn",            // Numpad 6 = IR PARA SPAWN
        GLFW.GLFW_KEY_6 to "spawn",                // Número 6 normal = IR PARA SPAWN
        GLFW.GLFW_KEY_KP_7 to "loja",             // Numpad 7 = ABRIR MENU DA LOJA
        GLFW.GLFW_KEY_7 to "loja",                 // Número 7 normal = ABRIR MENU DA LOJA
        GLFW.GLFW_KEY_KP_8 to "gts",              // Numpad 8 = ABRIR GTS
        GLFW.GLFW_KEY_8 to "gts",                  // Número 8 normal = ABRIR GTS
        GLFW.GLFW_KEY_KP_9 to "warps",            // Numpad 9 = ABRIR MENU DE WARPS
        GLFW.GLFW_KEY_9 to "warps",                // Número 9 normal = ABRIR MENU DE WARPS
        GLFW.GLFW_KEY_KP_0 to "menu",             // Numpad 0 = ABRIR MENU PRINCIPAL
        GLFW.GLFW_KEY_0 to "menu"                  // Número 0 normal = ABRIR MENU PRINCIPAL
    )

    // Conjunto que guarda quais teclas estão sendo seguradas no momento
    // Isso evita que o comando seja executado várias vezes quando você segura a tecla
    private val pressedKeys: MutableSet<Int> = mutableSetOf()

    /**
     * Keys are polled once at the end of each client tick rather than handled as key events, so a
     * tap that starts and ends between two ticks is never seen. When no player is loaded the
     * handler returns before touching pressedKeys, so whatever was held stays marked until CTRL is
     * released or the key is seen up.
     */
    override fun onInitializeClient() {
        // Executada ao fim de cada tick do cliente

        ClientTickEvents.END_CLIENT_TICK.register(ClientTickEvents.EndTick { client ->
            // Se não houver jogador carregado, sai da função
            if (client.field_1724 == null) return@EndTick

            // Os atalhos só funcionam com CTRL pressionado
            if (class_437.method_25441()) {
                // Obtém o handle (identificador) da janela do jogo
                val windowHandle = client.method_22683().method_4490()

                // Para cada tecla no mapa (cada número de 0-9)
                for ((key, command) in keyCommandMap) {
                    // Verifica se a tecla está sendo pressionada agora
                    val isKeyPressed = class_3675.method_15987(windowHandle, key)

                    // This fires only on the press edge. A key fires on the first tick it is seen
                    // down and not already in pressedKeys, and it is marked before the command is
                    // sent. Holding the key fires once, and it fires again only after a tick sees
                    // it up. Each GLFW code is tracked on its own, so holding numpad 1 and row 1
                    // together sends "warp safari" twice. Releasing CTRL clears the whole set, so
                    // keeping a digit held and pressing CTRL again fires it again. Several
                    // different digits held in the same tick each send their command, in the map's
                    // iteration order.
                    if (isKeyPressed) {
                        // Se a tecla está sendo pressionada:
                        // Verifica se a tecla já não foi processada
                        if (!pressedKeys.contains(key)) {
                            // Se não está na lista, adiciona para marcar que já foi processada
                            pressedKeys.add(key)

                            // Envia o comando para o servidor (sem a barra /)
                            client.field_1724?.field_3944?.method_45730(command)

                            // Mostra uma mensagem de confirmação (em verde)
                            client.field_1724?.method_7353(
                                class_2561.method_43470("§a§l[Atalho] /$command")
                                    .method_27692(class_124.field_1060),
                                true // true = overlay (sobre o jogo), false = chat normal
                            )
                        }
                    } else {
                        // Se a tecla NÃO está sendo pressionada:
                        // Remove a tecla da lista de teclas pressionadas
                        // permitindo que ela seja usada novamente
                        pressedKeys.remove(key)
                    }
                }
            } else {
                // Sem CTRL, limpa a lista de teclas pressionadas
                pressedKeys.clear()
            }
        })
    }
}
