#!/usr/bin/env bash
# Runs a command with the app's backend up: PostgreSQL 15 and the Parse Server, both on 127.0.0.1,
# the server's config holding the ad settings of ads-config.json. Stops both when the command ends.
# Usage: server/with-server.sh mvn test
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
app_id=slots client_key=slots-client master_key=slots-master
pg_port=5433 url=http://127.0.0.1:1337/parse
pg=/usr/lib/postgresql/15/bin
run=$(mktemp -d /tmp/slots-server.XXXXXX)
as_pg=()
if [ "$(id -u)" = 0 ]; then chown postgres "$run"; as_pg=(runuser -u postgres --); fi

stop() {
  [ -n "${parse_pid:-}" ] && kill "$parse_pid" 2>/dev/null && wait "$parse_pid" 2>/dev/null
  "${as_pg[@]}" "$pg/pg_ctl" -D "$run/db" -m fast stop >/dev/null 2>&1 || true
  rm -rf "$run"
}
trap stop EXIT

"${as_pg[@]}" "$pg/initdb" -D "$run/db" -U parse --auth=trust >/dev/null
"${as_pg[@]}" "$pg/pg_ctl" -D "$run/db" -l "$run/db/log" -w \
  -o "-p $pg_port -k $run -c listen_addresses=127.0.0.1" start >/dev/null

(cd "$run" && exec "$here/node_modules/.bin/parse-server" --appId "$app_id" --clientKey "$client_key" \
  --masterKey "$master_key" --databaseURI "postgres://parse@127.0.0.1:$pg_port/postgres" \
  --host 127.0.0.1 --port 1337 --mountPath /parse --serverURL "$url" >"$run/parse.log" 2>&1) &
parse_pid=$!
for _ in $(seq 60); do curl -sf "$url/health" >/dev/null && break; sleep 1; done
curl -sf "$url/health" >/dev/null || { cat "$run/parse.log"; exit 1; }

curl -sf -X PUT "$url/config" -H "X-Parse-Application-Id: $app_id" -H "X-Parse-Master-Key: $master_key" \
  -H "Content-Type: application/json" -d "{\"params\": $(cat "$here/ads-config.json")}" >/dev/null

"$@"
