-- Base de datos patrimonio: usuarios del sistema
CREATE SCHEMA security;

CREATE TABLE security.users (
	id serial PRIMARY KEY,
	user_name varchar(50) NOT NULL UNIQUE,
	user_password varchar(50) NOT NULL,
	name varchar(100),
	first_surname varchar(100),
	second_surname varchar(100)
);

INSERT INTO security.users (user_name, user_password, name, first_surname, second_surname)
VALUES ('usuario_prueba', 'CHANGE_ME', 'Usuario', 'De', 'Prueba');
