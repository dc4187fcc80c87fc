package valvatec;

import static valvatec.Programa.*;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ControlRemotoMainTest {

	@AfterAll
	static void parar() throws Exception {
		pararMota();
	}

	@Test
	void controlRemotoArrancaElProgramaConSuEnlace() throws Exception {
		arrancarMota();
		ControlRemoto.main(new String[0]);
		esperar("se abra la ventana", () -> ControlRemoto.frame != null && ControlRemoto.frame.isShowing());
		esperarMota(0, "recibido TimerMsg moteId=0 tempor=0 consulta=1");
		esperarMota(0, "recibido SensorsMsg moteId=0 .* tipo=3");
		JTextField tfTimer = campo("tfTimer");
		esperar("se muestre el intervalo de la mota", () -> tfTimer.getText().equals("10"));
	}
}
